/*
 * Writes bitmaps as PNG files named by key under AppConfig.cacheDir and reports whether a key's
 * file exists. While cacheDir is null, contains returns false and putDisk writes nothing.
 */
package com.jalledor.jalledor.cache;

import android.graphics.Bitmap;

import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片的磁盘缓存（缓存目录下）
 */
public class ImageCache {

	private File fileFor(String key) {
		// The key becomes the file name with .png appended, so it must be a valid file name.
		return new File(AppConfig.cacheDir, key + ".png");
	}

	public boolean contains(String key) {
		return AppConfig.cacheDir != null && fileFor(key).isFile();
	}

	public void putDisk(String key, Bitmap bitmap) {
		if (AppConfig.cacheDir == null || bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(fileFor(key));
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			LogUtils.error("ImageCache putDisk e == " + e);
		}
	}
}
