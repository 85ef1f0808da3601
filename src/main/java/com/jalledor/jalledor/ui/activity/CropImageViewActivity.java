/*
 * Shows an image file in a crop view, locked to an aspect ratio chosen by the caller, and hands
 * the cropped result back. onCreate reads the "proportion" and "path" extras and sets the crop
 * mode. onStart loads the file into the view. Pressing the right button crops the image and saves
 * the bitmap to a new file. The saved path goes back to the caller under result code 1001, and the
 * screen closes.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.utils.SDCardUtil;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.views.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CropImageViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The result code passed to setResult, which the caller checks to pick up "savePath".
	 */
	public static final int cropResultCode = 1001;

	@InjectView(R.id.back)
	LinearLayout back;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.right)
	TextView right;

	@InjectView(R.id.crop_view)
	CropImageView cropView;

	private Intent intent;
	private int proportion;
	private String path;

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_view);
		ButterKnife.inject(this);

		intent = getIntent();
		initViews();
	}

	private void initViews() {
		title.setText("图片剪切");
		back.setOnClickListener(this);
		right.setText(getString(R.string.ok));
		right.setOnClickListener(this);

		// With no extra, proportion is 1, which gives a square crop. Values other than 1 and 2
		// leave the view's own crop mode unchanged.
		proportion = intent.getIntExtra("proportion", 1);
		path = intent.getStringExtra("path");
		right.setVisibility(View.VISIBLE);

		if (proportion == 1) {
			cropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
		} else if (proportion == 2) {
			cropView.setCropMode(CropImageView.CropMode.RATIO_2_1);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ImageLoader.getInstance().displayImage("file://" + path, cropView, ImageUtil.getDefaultOptions());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.right:
				// The cropped bitmap is also kept in the shared static AppConfig.croppedBitmap, so
				// other screens can read it without decoding the saved file.
				AppConfig.croppedBitmap = cropView.getCroppedBitmap();
				// A millisecond timestamp name such as 1700000000000.jpg keeps each save from
				// overwriting an earlier one.
				String fileName = System.currentTimeMillis() + ".jpg";
				String savePath = SDCardUtil.saveBitmap(MallApplication.getInstance(), AppConfig.croppedBitmap, fileName);
				// The extra is written onto the intent that started this screen, which is then
				// returned as the result.
				intent.putExtra("savePath", savePath);
				setResult(cropResultCode, intent);
				AppManager.getInstance().finishActivity(this);
				break;
			case R.id.back:
				AppManager.getInstance().finishActivity(this);
				break;
			default:
				break;
		}
	}
}
