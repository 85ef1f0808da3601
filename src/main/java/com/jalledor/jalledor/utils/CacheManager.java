/*
 * Measures and clears the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. getTotalCacheSize sums file lengths through the recursive
 * getDirSize and turns the byte total into a two-decimal KB/MB/GB/TB string with formatSize.
 * clearCache removes the directory trees through deleteDir. Both public methods check the storage
 * state on every call, so an unmounted external cache is neither counted nor touched.
 */
package com.jalledor.jalledor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Description: 缓存管理器
 * 
 */
public class CacheManager {
	/**
	 * 获取总的缓存大小
	 * @param context
	 * @return
	 */
	public static String getTotalCacheSize(Context context) {
		long cacheSize = getDirSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheSize += getDirSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}

	/**
	 * 获取目录下所有文件的大小
	 * @param dir
	 * @return
	 */
	private static long getDirSize(File dir) {
		long dirSize = 0;
		try {
			// listFiles returns null for a missing or unreadable directory, and a null dir throws
			// here as well; the catch then returns whatever has been summed so far, which is 0 in
			// those cases.
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					dirSize += getDirSize(files[i]);
				} else {

					dirSize += files[i].length();

				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return dirSize;
	}

	/**
	 * 转换文件大小，指定转换的类型
	 * @param size
	 * @return
	 */
	private static String formatSize(long size) {
		
		// size / 1024 is long division, so the remainder is dropped before the value becomes a
		// double, e.g. 1536 bytes gives 1.0; anything under 1024 bytes returns an empty string.
		double kiloByte = size / 1024;
		
		if (kiloByte < 1) {
			return "";
		}
		
		// Each tier divides by 1024 again and stops at the first unit whose value is under 1, then
		// rounds half-up to two places, e.g. 5767168 bytes -> 5632 KB -> "5.50MB".
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";

		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";

		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";

	}

	/**
	 * 清除 手机内外 的缓存
	 * @param context
	 * @return
	 */
	public static boolean clearCache(Context context) {
		boolean deleteSuccess = deleteDir(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
		deleteSuccess = deleteDir(context.getExternalCacheDir());
		}
		

		return deleteSuccess;
	}

	/**
	 * 删除目录下的所有文件，如果文件下还有文件递归删除
	 * @param dir
	 * @return
	 */
	private static boolean deleteDir(File dir) {
		// Depth-first: every child is deleted before its parent, because a directory must be empty
		// to be removed. The first child that cannot be deleted makes this return false and leaves
		// its parent in place. A null dir also gives false.
		boolean deleteSuccess = false;

		if (dir != null) {

			if (dir != null && dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success) {
						return deleteSuccess;

					}
				}
			}
			deleteSuccess = dir.delete();
		}

		return deleteSuccess;

	}
}
