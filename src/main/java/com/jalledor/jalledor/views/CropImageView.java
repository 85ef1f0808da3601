package com.jalledor.jalledor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪图片：按裁剪比例从显示的图片中间取出最大的一块
 */
public class CropImageView extends ImageView {

	public enum CropMode {
		RATIO_1_1(1, 1), RATIO_2_1(2, 1);

		final int w;
		final int h;

		CropMode(int w, int h) {
			this.w = w;
			this.h = h;
		}
	}

	private CropMode cropMode = CropMode.RATIO_1_1;

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCropMode(CropMode mode) {
		cropMode = mode;
	}

	public Bitmap getCroppedBitmap() {
		Drawable d = getDrawable();
		if (!(d instanceof BitmapDrawable))
			return null;
		Bitmap src = ((BitmapDrawable) d).getBitmap();
		int width = src.getWidth(), height = src.getHeight();
		int w = Math.min(width, height * cropMode.w / cropMode.h);
		int h = w * cropMode.h / cropMode.w;
		return Bitmap.createBitmap(src, (width - w) / 2, (height - h) / 2, w, h);
	}
}
