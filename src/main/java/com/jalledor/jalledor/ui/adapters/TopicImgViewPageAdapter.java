/*
 * Shows a horizontally paged set of images, one per URL in a list. setImageUrls swaps in a new
 * list and refreshes the pager. For each page, instantiateItem inflates an image view, makes it
 * screen-wide and square, starts an async load through the shared ImageLoader, adds it to the
 * container and returns the view itself as the page key. destroyItem cancels any pending load for
 * that view before removing it. A tap on a page passes the whole URL list and the tapped index to
 * the registered listener.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter showing topic images.
 */
public class TopicImgViewPageAdapter extends PagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until data is supplied.
     */
    List<String> imageUrls = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    ViewPageImageItemClickListener listener;


    public TopicImgViewPageAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(c);
    }

    // 更新数据
    public void setImageUrls(List<String> data) {
        // A null argument is ignored and the previous list stays in use; otherwise the given list
        // object itself is kept.
        if (data != null) {
            imageUrls = data;
            notifyDataSetChanged();
        }

    }

    public void setOnItemClickListener(ViewPageImageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page's view itself as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView image = (ImageView) object;
        // Cancels an unfinished load so the bitmap is not delivered into a view that has left the
        // pager.
        ImageLoader.getInstance().cancelDisplayTask(image);
        container.removeView(image);
    }

    // 初始化items
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = (ImageView) inflater.inflate(R.layout.img_item_ma, container, false);
        // Width and height both use the screen width, so every page is a full-width square.
        image.setLayoutParams(new ViewGroup.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth));
        final String url = imageUrls.get(position);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For a null URL the page is still added, but with no image load and no click handler.
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, image, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the tap happens, so one set after the pages exist
                    // is still used.
                    if(listener!=null)
                        listener.onImageClick(imageUrls,position);
                }
            });
        }
        container.addView(image);
        return image;
    }

    public static interface ViewPageImageItemClickListener {
        public void onImageClick(List<String> imageUrls, int position);
    }


}
