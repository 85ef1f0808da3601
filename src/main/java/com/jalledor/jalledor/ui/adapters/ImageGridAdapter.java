/*
 * Backs a grid for picking local images, with up to two leading non-image cells, a camera cell and
 * an empty spacer, each switched on by its own flag. getItemViewType, getCount and getImage all
 * shift image indices by the number of leading cells shown. The adapter keeps the image list and a
 * separate selection list. Selection and flag changes call notifyDataSetChanged, so getView
 * re-binds each ViewHolder, which draws the check indicator and mask from the selection and loads
 * the file with Picasso at the current column width. Taps on a cell's choose area go to the
 * registered listener.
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
import com.jalledor.jalledor.bean.Image;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器
 */
public class ImageGridAdapter extends BaseAdapter {
    /**
     * These values must stay within 0..getViewTypeCount()-1, because the list view recycles
     * convert views by type index.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_IMAGE = 2;
    private Context context;
    /**
     * Must be set before any choose-area tap, since the click handler calls it without a null
     * check.
     */
    OnImageItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private boolean showCamera = true;
    private boolean showExtra = false;
    private boolean showIndicator = true;

    List<Image> images = new ArrayList<>();
    /**
     * Membership is tested with List.contains, so selection matches by Image equality; setImages
     * clears it.
     */
    private List<Image> selectedImages = new ArrayList<>();

    private AbsListView.LayoutParams layoutParams;
    /**
     * Side length in pixels of each square cell and also the Picasso resize target; it stays 100
     * until setColumnWidth supplies a measured width.
     */
    private int columnWidth = 100;

    public ImageGridAdapter(Context context, boolean showCamera, boolean showExtra) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        this.showExtra = showExtra;
        layoutParams = new AbsListView.LayoutParams(columnWidth, columnWidth);
    }

    public void setOnImageItemClickListener(OnImageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setShowCamera(boolean show) {
        if (showCamera == show)
            return;

        showCamera = show;
        notifyDataSetChanged();
    }

    public void setShowExtra(boolean showExtra) {
        if (this.showExtra == showExtra)
            return;

        this.showExtra = showExtra;
        notifyDataSetChanged();
    }

    public boolean getShowCamera() {
        return showCamera;
    }

    public boolean getShowExtra() {
        return showExtra;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct TYPE_ values so a recycled view is only handed back to
        // a cell of the same type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With both flags on, position 0 is the camera and 1 the spacer, and images start at 2;
        // with only the extra flag on, 0 is the spacer.
        if (showCamera) {
            if (position == 0)
                return TYPE_CAMERA;
        }

        if (getShowExtra()) {
            if (showCamera) {
                if (position == 1)
                    return TYPE_EMPTY;
            } else {
                if (position == 0)
                    return TYPE_EMPTY;
            }
        }

        return TYPE_IMAGE;
    }

    @Override
    public int getCount() {
        // Adds one leading cell per flag that is on, so 5 images with both flags on give 7 cells.
        int extraCount = 0;
        if (showCamera && showExtra) {
            extraCount = 2;
        } else if (!showCamera && !showExtra) {
            extraCount = 0;
        } else {
            extraCount = 1;
        }

        return images.size() + extraCount;
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    /**
     * Returns null for the camera and spacer positions and otherwise removes the leading offset;
     * for example, position 2 with both flags on maps to images.get(0).
     */
    public Image getImage(int position) {
        if (showCamera && showExtra) {
            if (position == 0 || position == 1)
                return null;
            return images.get(position - 2);
        }

        if (!showCamera && !showExtra) {
            return images.get(position);
        }

        if (position == 0) {
            return null;
        }
        return images.get(position - 1);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            // Inflated anew on every call, ignoring convertView; the null tag means the view
            // carries no ViewHolder.
            convertView = inflater.inflate(R.layout.choose_list_item_camera, parent, false);
            convertView.setTag(null);
        } else if (type == TYPE_EMPTY) {
            if (convertView == null)
                convertView = new View(context);
            convertView.setTag(null);
        } else if (type == TYPE_IMAGE) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.choose_list_item_image, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                // A recycled view whose tag holds no ViewHolder is dropped, and a fresh image cell
                // is inflated in its place.
                holder = (ViewHolder) convertView.getTag();
                if (holder == null) {
                    convertView = inflater.inflate(R.layout.choose_list_item_image, parent, false);
                    holder = new ViewHolder(convertView);
                }
            }
            if (holder != null) {
                holder.bind(getImage(position));
                // A new listener is attached on each bind so it captures this call's position.
                // That value is the adapter position, not an index into images: with both leading
                // cells shown, the image index is position - 2.
                holder.chooseArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onImageItemClick(images,
                                position);
                    }
                });
            }

        }
        // Applied to every cell type, so all cells share the square columnWidth size.
        convertView.setLayoutParams(layoutParams);
        return convertView;
    }

    /**
     * Non-static, so bind can read the adapter's selection, indicator flag, context and column
     * width.
     */
    class ViewHolder {
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.checkmark)
        ImageView indicator;//select
        @InjectView(R.id.mask)
        View mask;
        @InjectView(R.id.iv_choose_area)
        ImageView chooseArea;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Stores itself as the view's tag, which is how getView finds it again when the view
            // is recycled.
            view.setTag(this);
        }

        void bind(Image image) {
            // Null comes from the leading cells and leaves the views untouched.
            if (image == null)
                return;
            if (showIndicator) {
                indicator.setVisibility(View.VISIBLE);
                // A selected image shows the selected drawable and the mask overlay, and an
                // unselected one hides the mask; when the indicator is off, the mask's visibility
                // is left as it was.
                if (selectedImages.contains(image)) {
                    indicator.setImageResource(R.drawable.btn_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    indicator.setImageResource(R.drawable.btn_unselected);
                    mask.setVisibility(View.GONE);
                }
            } else {
                indicator.setVisibility(View.GONE);
            }
            File imageFile = new File(image.path);
            // A load starts only for a positive width, so resize always gets a positive square
            // size.
            if (columnWidth > 0) {
                Picasso.with(context)
                        .load(imageFile)
                        .placeholder(ImageUtil.getDefaultImage())
                        .resize(columnWidth, columnWidth)
                        .centerCrop().into(this.image);
            }
        }
    }

    public void toggleImageSelection(Image image) {
        // Toggles membership: a second call with the same image undoes the first, and the refresh
        // redraws the indicators.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    public void selectPaths(ArrayList<String> paths) {
        // Paths that match no image in the current list are skipped.
        for (String path : paths) {
            Image image = findImageByPath(path);
            if (image != null) {
                selectedImages.add(image);
            }
        }
        // Refreshes whenever the selection is non-empty after the loop, including images selected
        // before this call.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private Image findImageByPath(String path) {
        // Returns the first image whose path equals the argument ignoring case, or null if there
        // is no match or the list is empty.
        if (images == null || images.size() <= 0)
            return null;
        for (Image image : images) {
            if (image.path.equalsIgnoreCase(path)) {
                return image;
            }
        }
        return null;
    }

    public void setImages(List<Image> images) {
        selectedImages.clear();
        // A non-empty list is kept by reference, not copied; a null or empty argument empties the
        // current list instead.
        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    public void setColumnWidth(int columnWidth) {
        LogUtils.debug("ImageGridAdapter columnWidth = " + columnWidth);
        // An unchanged width is a no-op; otherwise the shared layout params are rebuilt and every
        // cell is redrawn.
        if (this.columnWidth == columnWidth)
            return;
        this.columnWidth = columnWidth;
        layoutParams = new AbsListView.LayoutParams(this.columnWidth, this.columnWidth);
        notifyDataSetChanged();
    }

    /**
     * Receives the full images list and the adapter position of the tapped cell, exactly as
     * getView passes them.
     */
    public static interface OnImageItemClickListener {
        void onImageItemClick(List<Image> images, int position);
    }
}
