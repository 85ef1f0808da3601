/*
 * Binds a list of image paths into square grid cells of a host-chosen width, showing at most three
 * until the host expands it. Each cell gets one of three images: the camera icon, a GIF loaded by
 * the cell's own view, or a picture from the universal image loader at a URL sized to the cell
 * width. The count badge is always hidden.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.views.gif.ImageViewEx;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FoundGridAdapter extends BaseAdapter
{
    private Context context;
    private List<String> images;
    private LayoutInflater inflater;
    private AbsListView.LayoutParams layoutParams;
    private OnImgItemClickListener itemClickListener;
    private boolean expanded;
    /**
     * Number of entries the grid reports, starting at the list size. It must stay no larger than
     * images.size(), since getView reads images at every position below it.
     */
    private int itemCount;
    /**
     * Side of each square cell in pixels, 100 until setColumnWidth changes it. It is also passed
     * to the image URL builder, so the requested picture matches the cell.
     */
    private int columnWidth = 100;

    public FoundGridAdapter(Context context, List<String> images)
    {
        this.context = context;
        this.images = images;
        this.itemCount = images.size();
        LogUtils.debug("FoundGrdAdapter === "+itemCount);
        inflater = LayoutInflater.from(context);
        layoutParams = new AbsListView.LayoutParams(columnWidth, columnWidth);
    }

    /**
     * Only stores the flag. Cells already on screen change after the next notifyDataSetChanged,
     * which this method does not call.
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }

    public void setItemCount(int count){
        if (itemCount!=count){
            this.itemCount = count;
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the shared square layout params so every cell bound afterwards takes the new size.
     * It skips the refresh when the width is unchanged.
     */
    public void setColumnWidth(int width){
        LogUtils.debug("FoundGridAdapter 60 columnWidth  = "+width);
        if (columnWidth!=width){
            this.columnWidth = width;
            this.layoutParams =
                    new AbsListView.LayoutParams(columnWidth, columnWidth);
            notifyDataSetChanged();
        }
    }

    public void setOnImgItemClickListener(OnImgItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * For example, with five entries it returns 3 when collapsed and 5 when expanded; with two
     * entries it returns 2 either way.
     */
    @Override
    public int getCount()
    {
        // When collapsed, at most three images are shown
        return expanded ? itemCount : itemCount > 3 ? 3 : itemCount;
    }

    @Override
    public Object getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.img_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        else
            vh = (ViewHolder) convertView.getTag();

        // Positions come from getCount, so a collapsed grid only reads the first three entries.
        final String item = images.get(position);

        // The entry "1" stands for the camera placeholder
        if (item.equals("1"))
            vh.img.setImageResource(R.drawable.actionbar_camera_icon);
        else if (item.endsWith(".gif"))
            vh.img.setImagePath(item);
        else
            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(images.get(position),columnWidth),vh.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));


        // The badge is hidden on every bind, so this grid never shows it.
        vh.count.setVisibility(View.GONE);
        vh.img.setTag(images);

        // Applied on each bind, not only on inflation, so recycled cells pick up a width changed
        // by setColumnWidth.
        convertView.setLayoutParams(layoutParams);
        return convertView;
    }

    public interface OnImgItemClickListener
    {
        void onImgItemClick(int position, Object images);
    }

    static class ViewHolder
    {
        @InjectView(R.id.img)
        ImageViewEx img;

        @InjectView(R.id.count)
        TextView count;

        ViewHolder(View v)
        {
            ButterKnife.inject(this, v);
        }
    }
}
