/*
 * Pages through a list of image URLs, showing one zoomable PhotoView per page. createPage inflates
 * big_viewpage_item and rebinds the injected fields to that page. It then attaches a
 * PhotoViewAttacher and starts an ImageLoader load that moves the progress wheel and hides it once
 * the image arrives. Taps and long presses are forwarded to the constructor's listener, which must
 * be non-null because the handlers call it without a check.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.views.ProgressWheel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图的adapter
 */
public class BigViewpagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> urls;
    BigViewpagerListener listener;
    @InjectView(R.id.photoView)
    PhotoView photoView;
    @InjectView(R.id.progressWheel)
    ProgressWheel progressWheel;
    PhotoViewAttacher photoViewAttacher;

    public BigViewpagerAdapter(Context context, ArrayList<String> urls, BigViewpagerListener listener) {
        this.context = context;
        this.urls = urls;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        return this.urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page object is the inflated view itself, because createPage returns the same view it
        // added to the container.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The PhotoView is looked up inside the page being removed rather than read from the
        // field, because the field points at whichever page was created last. Cancelling its
        // display task stops a pending load from writing into a discarded view.
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
        ImageLoader.getInstance().cancelDisplayTask(photoView);
        container.removeView(view);
    }

    public View createPage(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.big_viewpage_item, null);
        ButterKnife.inject(this, view);
        photoView.setVisibility(View.VISIBLE);
        photoViewAttacher = new PhotoViewAttacher(photoView);
        // 回调里用本页的控件，字段会被下一页覆盖
        final ProgressWheel wheel = progressWheel;
        final PhotoViewAttacher attacher = photoViewAttacher;
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTap();
            }
        });
        photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                listener.onPhotoLongClick();
                return true;
            }
        });

        String url = StringUtil.getImageUrl(urls.get(position), AppConfig.screenWidth, 100);
        ImageLoader.getInstance().displayImage(url, photoView, ImageUtil.getDefaultOptions(), new SimpleImageLoadingListener() {
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                wheel.setVisibility(View.GONE);

                // update makes the attacher recompute zoom and scale for the loaded bitmap instead
                // of the drawable it saw when it was attached.
                attacher.update();
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Maps the load progress onto the wheel's 0 to 360 degrees. For example, 512 of
                // 2048 gives 512 * 360 / 2048 = 90. The multiplication runs first, so integer
                // division does not truncate the fraction to zero.
                wheel.setProgress(current * 360 / total);

            }
        });
        // The view was inflated with a null parent and so has no layout params, which is why both
        // dimensions are given here as MATCH_PARENT.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    public interface BigViewpagerListener {
        void onPhotoTap();

        void onPhotoLongClick();
    }

}
