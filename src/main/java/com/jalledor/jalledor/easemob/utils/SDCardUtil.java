/*
 * Helpers for making directories, reading and writing whole files, and saving bitmaps. writeFile,
 * readFile and saveBitmap catch their own exceptions, log them, and report failure by returning
 * false or null instead of throwing.
 */
package com.jalledor.jalledor.easemob.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SDCardUtil {
	//创建目录，返回目录路径
	public static String createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// The result of mkdirs is not checked, so the path is returned whether or not the
			// directory was created.
			dir.mkdirs();
		}
		return path;
	}

	public static boolean writeFile(String path, byte[] data) {
		try {
			// Creates any missing parent folders first; for a path with no parent, getParentFile
			// is null and the resulting exception is caught and returns false.
			new File(path).getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(path)) {
				out.write(data);
			}
			return true;
		} catch (Exception e) {
			LogUtils.error("SDCardUtil writeFile e == " + e);
			return false;
		}
	}

	//文件不存在时返回null
	public static byte[] readFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try {
			// The buffer is sized from the file length; a length above Integer.MAX_VALUE overflows
			// the int cast.
			byte[] data = new byte[(int) file.length()];
			try (FileInputStream in = new FileInputStream(file)) {
				int off = 0, n;
				// read may return fewer bytes than asked, so off advances until the buffer is full
				// or the stream ends; if the file shrinks meanwhile, the tail stays zero.
				while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
					off += n;
				}
			}
			return data;
		} catch (Exception e) {
			LogUtils.error("SDCardUtil readFile e == " + e);
			return null;
		}
	}

	//保存图片到图片目录，返回保存的路径
	public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
		// Falls back to the app cache directory when imagesDir is null; the trailing slash does no
		// harm, since the directory is passed to File as the parent.
		String dir = AppConfig.imagesDir != null ? AppConfig.imagesDir : context.getCacheDir().getAbsolutePath() + "/";
		File file = new File(createDir(dir), fileName);
		try {
			try (FileOutputStream out = new FileOutputStream(file)) {
				// A name ending in .png is saved as PNG and any other name as JPEG at quality 90;
				// for example, photo.jpg becomes a JPEG.
				bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			LogUtils.error("SDCardUtil saveBitmap e == " + e);
			file.delete(); //不留下写了一半的文件
			return null;
		}
	}
}
