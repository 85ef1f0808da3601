/*
 * Pages through a list of images in a ViewPager, each page a zoomable PhotoView filled by the
 * Universal Image Loader. The isRemote flag set at construction decides whether the strings are
 * turned into server URLs or read as local file paths. Each page view is also the key object
 * returned to the pager, and destroying a page cancels its pending image load before removing it.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ShowSelectAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> images;
    private boolean isRemote;
    public ShowSelectAdapter(Context context, ArrayList<String> images, boolean isRemote) {
        this.context = context;
        this.images = images;
        this.isRemote = isRemote;
    }

    public void setImages(ArrayList<String> images) {
        // Replaces the list reference; the pager then asks for its pages again.
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Holds because instantiateItem returns the view itself as the page key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoView photoView = (PhotoView) object;
        // Stops a load still in progress from writing into a view that is being removed.
        ImageLoader.getInstance().cancelDisplayTask(photoView);
        container.removeView(photoView);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = (PhotoView) LayoutInflater.from(context).inflate(R.layout.photo_view, null);
        if (isRemote) {
            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(images.get(position)), photoView, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
        } else {
            ImageLoader.getInstance().displayImage("file://" + images.get(position), photoView, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }
}
