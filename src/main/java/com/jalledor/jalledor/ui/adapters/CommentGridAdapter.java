/*
 * Shows a grid of picked local images for upload, followed by an add cell while fewer than nine
 * are present. Each image cell loads its file through ImageLoader and shows a close button, while
 * the add cell shows a fixed icon and text. Taps go to the constructor's ImageItemClick, which
 * must be non-null because it is called without a check. The add cell calls onAddClick, an image
 * calls onImageClick with its position, and a close button calls delete with its path.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommentGridAdapter extends BaseAdapter {
    private int imageSize;
    private Context context;
    private ArrayList<String> imagePaths;
    private AbsListView.LayoutParams itemLayoutParams;
    ImageItemClick itemClickListener;

    public CommentGridAdapter(Context context, ArrayList<String> imagePaths, ImageItemClick itemClickListener) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.itemClickListener = itemClickListener;
        // Until setImageSize gives a square size, each cell fills its slot.
        itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void setImagePaths(ArrayList<String> paths) {
        // A different list empties the previously held one, which the caller may still reference.
        // Passing the same list only refreshes the grid.
        if (imagePaths != paths)
            imagePaths.clear();
        this.imagePaths = paths;
        notifyDataSetChanged();
    }

    public void setImageSize(int imageSize) {
        if (this.imageSize != imageSize) {
            this.imageSize = imageSize;
            itemLayoutParams = new AbsListView.LayoutParams(this.imageSize, this.imageSize);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Nine is the cap. Below it, one extra slot is the add cell, so 3 paths give 4 cells,
        // while 9 or more paths show images only.
        if (imagePaths.size() < 9) {
            return imagePaths.size() + 1;
        }
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.upload_img_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The slot at index imagePaths.size() is the add cell, and it exists only when getCount
        // added one.
        if (position == imagePaths.size()) {
            holder.img.setImageResource(R.drawable.icon_addpic_unfocused);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onAddClick();
                }
            });
            holder.close.setVisibility(View.GONE);
            // add_text visibility is set in both branches because a recycled cell can switch
            // between the add role and the image role.
            convertView.findViewById(R.id.add_text).setVisibility(View.VISIBLE);

        } else {
            ImageLoader.getInstance().displayImage("file://" + imagePaths.get(position), holder.img, ImageUtil.getDefaultOptions());
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onImageClick((int) v.getTag());
                }
            });
            holder.close.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.add_text).setVisibility(View.GONE);
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.delete((String) v.getTag());
                }
            });
            // The click listeners read these tags, with the path on close and the position on img,
            // so the tags are refreshed on every bind.
            holder.close.setTag(imagePaths.get(position));
            holder.img.setTag(position);
        }

        convertView.setLayoutParams(itemLayoutParams);
        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.colse)
        ImageView close;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface ImageItemClick {
        void onAddClick();

        void onImageClick(int position);

        void delete(String path);

    }
}
