/*
 * Builds Universal Image Loader display options on one shared base (memory and disk caching, EXIF
 * orientation, RGB_565 bitmaps), optionally adding a placeholder and a displayer. It also blurs
 * bitmaps with a two-pass box blur.
 */
package com.jalledor.jalledor.utils;

import android.graphics.Bitmap;

import com.jalledor.jalledor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * 图片加载(UIL)的显示配置和图片处理
 */
public class ImageUtil {

	/** 默认占位图(UIL 和 Picasso 共用) */
	public static int getDefaultImage() {
		return R.drawable.ic_yuyu;
	}

	/** 默认配置：内存+磁盘缓存，无占位图 */
	public static DisplayImageOptions getDefaultOptions() {
		return builder().build();
	}

	/** 加载中、失败、空地址时显示给定的占位图 */
	public static DisplayImageOptions getDisplayOptions(int placeholder) {
		return getDisplayOptions(placeholder, new SimpleBitmapDisplayer());
	}

	/** 使用给定的显示方式(如圆角) */
	public static DisplayImageOptions getDisplayOptions(BitmapDisplayer displayer) {
		return builder().displayer(displayer).build();
	}

	/** 给定占位图 + 显示方式(头像等圆形图片) */
	public static DisplayImageOptions getDisplayOptions(int placeholder, BitmapDisplayer displayer) {
		// The same placeholder covers loading, failure and an empty URI.
		return builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder).displayer(displayer).build();
	}

	private static DisplayImageOptions.Builder builder() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
	}

	/** 模糊处理图片(水平、垂直两遍均值模糊)，radius 为模糊半径 */
	public static Bitmap processBitmap(Bitmap src, int radius) {
		int w = src.getWidth(), h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		// A horizontal pass followed by a vertical one gives a square (2r+1)-pixel box average
		// with 2(2r+1) samples per pixel instead of (2r+1) squared; the result is always a new
		// ARGB_8888 bitmap.
		pixels = blur(blur(pixels, w, h, radius, true), w, h, radius, false);
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	private static int[] blur(int[] in, int w, int h, int r, boolean horizontal) {
		int[] out = new int[in.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				for (int k = -r; k <= r; k++) {
					int xx = horizontal ? x + k : x, yy = horizontal ? y : y + k;
					// Samples outside the image are skipped and n counts only the ones used, so
					// edge pixels average fewer neighbours: with r = 2 the pixel at x = 0 averages
					// 3 samples, not 5.
					if (xx < 0 || xx >= w || yy < 0 || yy >= h)
						continue;
					int c = in[yy * w + xx];
					// The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
					// alpha negative.
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				// Integer division truncates, so each channel average rounds down.
				out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}
}
