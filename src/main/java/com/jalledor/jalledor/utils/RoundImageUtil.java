package com.jalledor.jalledor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 生成圆形图片(头像)，可带边框
 */
public class RoundImageUtil {

	public static Bitmap createRoundBitmap(Bitmap src) {
		return createRoundBitmapWithBorderColor(src, 0, Color.WHITE);
	}

	/** 白色边框，border 为边框宽度(px) */
	public static Bitmap createRoundBitmapWithBorder(Bitmap src, int border) {
		return createRoundBitmapWithBorderColor(src, border, Color.WHITE);
	}

	public static Bitmap createRoundBitmapWithBorderColor(Bitmap src, int border, int color) {
		int size = Math.min(src.getWidth(), src.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float r = size / 2f;
		canvas.drawCircle(r, r, r - border, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, (size - src.getWidth()) / 2f, (size - src.getHeight()) / 2f, paint);
		if (border > 0) {
			Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth(border);
			stroke.setColor(color);
			canvas.drawCircle(r, r, r - border / 2f, stroke);
		}
		return out;
	}
}
