/*
 * Shows one image, read from the path extra, in a zoomable PhotoView. loadImage attaches a
 * PhotoViewAttacher that closes the screen on a photo tap and consumes long clicks. It then asks
 * ImageLoader to fetch the image, drives the progress wheel from the download progress and hides
 * the wheel once the bitmap is shown.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.views.ProgressWheel;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @className: SingleImgActivity
 * @description: 大图浏览
 * 
 */
public class SingleImgActivity extends SwipeBackActivity {
	private Intent intent;

	@InjectView(R.id.photoView)
	PhotoView photoView;
	@InjectView(R.id.progressWheel)
	ProgressWheel progressWheel;
	PhotoViewAttacher attacher;

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_viewpage_item);
		ButterKnife.inject(this);
		loadImage();
	}

	private void loadImage() {
		intent = getIntent();
		String path = intent.getStringExtra("path");
		// The attacher is a field because the loading callback calls update on it after the image
		// arrives.
		attacher = new PhotoViewAttacher(photoView);
		attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				AppManager.getInstance().finishActivity(SingleImgActivity.this);
			}
		});
		attacher.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Returning true consumes the long press, so nothing else reacts to it.
				return true;
			}
		});
		ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(path, 0, 100), photoView, ImageUtil.getDefaultOptions(), new SimpleImageLoadingListener() {

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressWheel.setVisibility(View.GONE);
				// update makes the attacher recompute its zoom for the newly set bitmap.
				attacher.update();
			}
		}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				// Maps the bytes loaded onto a full circle of 360 degrees, so 50 of 200 bytes
				// gives 90. Multiplying before dividing keeps integer division from truncating the
				// result to 0.
				progressWheel.setProgress(360 * current / total);
			}
		});
	}
}
