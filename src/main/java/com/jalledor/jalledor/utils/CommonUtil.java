/*
 * Static helpers used across the app for storage sizes, file and bitmap I/O, date strings, package
 * queries, the soft keyboard, spinners, list heights and screen metrics. Most methods stand alone.
 * Shared state is limited to the static SimpleDateFormat fields, which the current-time getters
 * and formatTime reuse. The picture helpers share one on-disk layout: ensurePictureDir creates the
 * folders and an empty placeholder file, getPicturePath returns that path only if the file exists,
 * and savePictureToFile writes a bitmap on a background thread. Failures are mostly logged and
 * turned into null, an empty string, false or 0 instead of being thrown.
 */
package com.jalledor.jalledor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.SystemRunInfo;
import com.jalledor.jalledor.bean.ResponseInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtil {

	public static final String EMPTY = "";
	/**
	 * Formatters shared by getCurrentDateTime, getCurrentDate, getCurrentDateTimeMillis and
	 * formatTime; the patterns differ only in how much of the date-time they print.
	 */
	static SimpleDateFormat dtfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static SimpleDateFormat dfmt = new SimpleDateFormat("yyyy-MM-dd");
	private static String shortDateCode = "MD";
	static SimpleDateFormat dtMillisFmt = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");
	static SimpleDateFormat mdFmt = new SimpleDateFormat("MM-dd");
	/**
	 * 获取外部存储全部字节数
	 * 
	 * @return Totalmemorysd
	 */
	public static long getExternalStorageTotalSize() {
		// Total size is the block count times the block size, e.g. 1000 blocks of 4096 bytes give
		// 4096000 bytes; if there is no directory object, 0 is returned.
		File file = Environment.getExternalStorageDirectory();
		long Totalmemorysd = 0;
		if (file != null) {
			StatFs stat = new StatFs(file.getPath());
			long blocksize = stat.getBlockSize();
			long totalblocks = stat.getBlockCount();
			Totalmemorysd = totalblocks * blocksize;
		}
		return Totalmemorysd;
	}

	/**
	 * 外部存储是否可用
	 * 
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取外部存储根目录绝对路径
	 * 
	 * @return
	 */
	public static String getExternalStoragePath() {

		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Returns null when the file does not exist, is empty, or reading fails; otherwise it returns
	 * the whole content.
	 */
	public static byte[] readFileBytes(String filePath) {
		byte[] data = null;
		File file = new File(filePath);
		if (file.exists()) {
			LogUtils.debug("", "文件的确存在");
			FileInputStream is;
			try {
				is = new FileInputStream(file);
				// The buffer is the larger of available() and 1024, so a 0 estimate still leaves
				// room to read.
				byte[] buffer = new byte[Math.max(is.available(), 1024)]; //available()可能为0
				LogUtils.debug("", String.valueOf(is.available()));
				byte[] array;
				int len;
				// Each chunk is appended by allocating an array of the old length plus len and
				// copying both parts into it, so data always holds exactly the bytes read so far.
				while ((len = is.read(buffer)) != -1) {
					if (data != null) {
						LogUtils.debug("", "data不空");
						array = new byte[data.length + len];
						System.arraycopy(data, 0, array, 0, data.length);
						System.arraycopy(buffer, 0, array, data.length,
								len);
						data = new byte[array.length];
						System.arraycopy(array, 0, data, 0, data.length);
					} else {
						LogUtils.debug("", "data为空");
						data = new byte[len];
						System.arraycopy(buffer, 0, data, 0, data.length);
					}
				}
				is.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return data;
	}

	/**
	 * 把需要上传的图片转化成字节数据
	 * 
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality argument, so the bytes decode back to the same
		// pixels.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * dip转换为px
	 * 
	 * @param context
	 * @param dp
	 * @return
	 */
	public static int dp2px(Context context, float dp) {

		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. density 2.0 and 10.3 dp
		// give 20.6 + 0.5 = 21.1, so 21.
		return (int) (context.getResources().getDisplayMetrics().density
				* dp + 0.5f);

	}

	public static Dialog showLoadingDialog(Dialog pd, Activity ctx, String text) {
		// A new dialog is built only when none exists or the given one is not showing; a dialog
		// already showing is returned unchanged and its text is not updated. This method never
		// calls show(), so the caller must.
		if (pd == null || (!pd.isShowing())) {
			View view = View.inflate(ctx, R.layout.loading_dialog, null);
			pd = new Dialog(ctx, R.style.loading_style);
			pd.setContentView(view);
			TextView tv = (TextView) view.findViewById(R.id.textview);
			tv.setText(text);
		}

		return pd;
	}

	
	public static InputStream bitmapToInputStream(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}

	/**
	 * 查看是否存在图片目录
	 * 
	 * @param cName
	 */
	public static boolean ensurePictureDir(String momdtype, String cName,
			String name) {
		String path = null;
		boolean isHavePicture = true;
		// Creates the type folder under the fixed sdcard root. With no name the placeholder is
		// <type>/<cName>.png; otherwise <cName> becomes a folder holding <name>.png. The result is
		// false only when creating the placeholder throws IOException.
		File pathFile = new File(path = "/sdcard/yuyuMall/" + momdtype);
		pathFile.mkdirs();
		if (name == null) {
			path += "/" + cName;
			if (!createFileIfAbsent(path + ".png")) {
				isHavePicture = false;
				return isHavePicture;
			}
		} else {
			File realFile = new File(path += "/" + cName);
			realFile.mkdirs();
			if (!createFileIfAbsent(path += "/" + name + ".png")) {
				isHavePicture = false;
				return isHavePicture;
			}
		}

		return isHavePicture;
	}

	/**
	 * 如果文件不存在，创建新文件
	 * 
	 * @param path
	 */
	public static boolean createFileIfAbsent(String path) {
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 得到本地存储图片路径
	 * 
	 * @param cName
	 * @return
	 */
	public static String getPicturePath(String type, String cName, String name) {
		// Builds the same layout as ensurePictureDir and returns null unless that file is already
		// on disk.
		String path = "/sdcard/yuyuMall/" + type + "/" + cName;
		if (name != null) {
			path += "/" + name + ".png";
		} else {
			path += ".png";
		}

		File pathFile = new File(path);
		if (!pathFile.exists()) {
			path = null;
		} else {
			Log.i("Util", "path.getPath() is" + path);
		}
		return path;
	}

	/**
	 * 保存图片到本地
	 * 
	 * @param bm
	 * @param filePathName
	 */
	public static void savePictureToFile(final Bitmap bm,
			final String filePathName) {
		// A null bitmap is ignored. The write runs on a new thread, so this returns before the
		// file exists and gives no completion or error signal to the caller.
		if (bm != null) {
			Log.i("Util", "savePictureToFile" + filePathName);
			Runnable savePictureRunnable = new Runnable() {

				@Override
				public void run() {

					File sharedImg = new File(filePathName);
					// An existing file is deleted first, so the new PNG replaces it instead of
					// being mixed with old bytes.
					if (sharedImg.exists()) {
						sharedImg.delete();
						sharedImg = new File(filePathName);
					}

					FileOutputStream fos;
					try {
						fos = new FileOutputStream(sharedImg);
						if (bm.compress(Bitmap.CompressFormat.PNG, 85, fos)) {
							fos.flush();
							fos.close();
						} else {
							fos.close();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			};

			new Thread(savePictureRunnable).start();
		}
	}

	private Bitmap bytesToBitmap(byte[] b) {
		// An empty array gives null without calling the decoder; a null array throws.
		if (b.length != 0) {

			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	/**
	 * A missing file is caught as an IOException and gives null; decodeStream also returns null
	 * for data it cannot decode.
	 */
	public static Bitmap decodeBitmapFile(String picturePath) {
		Bitmap bitmap = null;
		FileInputStream is;
		try {
			is = new FileInputStream(picturePath);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;

	}

	/**
	 * 判断同一天
	 * 
	 * @param timeTamp1
	 * @param timeTamp2
	 * @return
	 */
	public static boolean isSameDay(long timeTamp1, long timeTamp2) {
		// Compares year, month and day of month in the default time zone, so two instants on the
		// same local calendar day match even when their times of day differ.
		Date sdate = new Date(timeTamp1);
		Date edate = new Date(timeTamp2);
		if (edate.getYear() == sdate.getYear()
				&& edate.getMonth() == sdate.getMonth()
				&& edate.getDate() == sdate.getDate()) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取app版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		String appVersionName = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			appVersionName = info.versionName;
			// Both a failed lookup and a null or empty versionName give "".
			if (appVersionName == null || appVersionName.length() <= 0) {
				appVersionName = "";
			}
		} catch (Exception e) {
			LogUtils.error("VersionInfo Exception " + e);
		}

		return appVersionName;

	}

	/**
	 * 获取外部存储可用字节数
	 * 
	 * @return
	 */
	public static long getExternalStorageAvailableSize() {
		File file = Environment.getExternalStorageDirectory();
		long memorysd = 0;
		if (file != null) {
			StatFs stat = new StatFs(file.getPath());
			long blocksize = stat.getBlockSize();
			long blocks = stat.getAvailableBlocks();
			// Counts only blocks available to the app, with the same block-size multiplication as
			// getExternalStorageTotalSize.
			memorysd = blocks * blocksize;
		}
		return memorysd;

	}

	/**
	 * 设置ListView高度和item一样
	 * 
	 * @param listView
	 */
	public static void setListViewHeightByChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes an unspecified spec of size 0, so each row reports the height
			// it wants with no limit.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Total = row heights + divider height × (count − 1) + 5, e.g. 3 rows of 100 px with a 2
		// px divider give 300 + 4 + 5 = 309. With an empty adapter the divider term is negative,
		// so 0 − 2 + 5 = 3.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		params.height += 5;// if without this statement,the listview will be a
							// little short
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * 计算两点之间的距离单位米
	 * 
	 * @param px
	 * @param py
	 * @param sx
	 * @param sy
	 * @return
	 */
	public static double calculateDistance(double px, double py, double sx,
			double sy) {
		// Flat-earth approximation: 0.01745329252 converts degrees to radians, the east-west
		// difference is scaled by the cosine of py's latitude, and the result is the straight-line
		// distance in metres because the radius is in metres. So px and sx act as longitudes and
		// py and sy as latitudes.
		double EARTH_RADIUS = 6370693.5;
		double x = 0.0, y = 0.0, distance = 0.0;
		x = px * 0.01745329252 - sx * 0.01745329252;
		// 经度差超过半圈时取另一侧的差值
		if (x > 3.14159265359) {
			x = 6.28318530712 - x;
		} else if (x < -3.14159265359) {
			x = 6.28318530712 + x;
		}
		x = x * (Math.cos(py * 0.01745329252) * EARTH_RADIUS);

		y = (py * 0.01745329252 - sy * 0.01745329252) * EARTH_RADIUS;
		distance = Math.sqrt(x * x + y * y);

		return distance;

	}

	/**
	 * 是否有SD卡
	 */
	public static boolean isSdcardReady() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	// 根据传入的时间字符串返回时与分的String（HH:mm）
	public static String getHourMinute(String time) {

		String hour = "";
		SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss");
		// Data日期
		Date date;
		// Calendar是日期工具
		Calendar calendar = Calendar.getInstance();
		try {
			date = sdfrmt.parse(time);
			calendar.setTime(date);
			int hourTime = calendar.get(Calendar.HOUR_OF_DAY);
			int minuteTime = calendar.get(Calendar.MINUTE);
			// Hour and minute are each zero-padded to two digits, e.g. 9 and 5 give "09:05"; a
			// parse failure returns "".
			hour += hourTime < 10 ? "0" + String.valueOf(hourTime)
					: String.valueOf(hourTime);
			hour += ":"
					+ (minuteTime < 10 ? "0" + String.valueOf(minuteTime)
							: String.valueOf(minuteTime));
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return hour;
	}

	/**
	 * 判断app是否安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// The lookup itself is the test: it throws NameNotFoundException when the package is
			// not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 获取app版本号
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static String getAppVersionName(Context context, String packageName) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, 0);

			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 卸载app
	 * 
	 * @param context
	 * @param packageName
	 */
	public static void uninstallApp(Context context, String packageName) {
		// The "package:" URI names the package for the system uninstall screen started by
		// ACTION_DELETE.
		Uri packageURI = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		context.startActivity(uninstallIntent);

	}

	/**
	 * 把Assets文件夹里面的文件spec拷贝到缓存目录里面去
	 * 
	 * @param spec
	 *            如：abc.txt
	 * @return 返回拷贝后的文件，失败时返回null
	 */
	public static File copyAssetToCache(Context context, String spec) {

		File out = null;
		// 初始化InputStream
		InputStream inputStream = null;
		try {
			// Writes into the directory from getCacheDirectory under the asset's own name;
			// FileOutputStream truncates any existing file, so an earlier copy is replaced. Any
			// IOException makes the result null.
			String fileUnJar = getCacheDirectory(context).getAbsolutePath()
					+ File.separator + spec;
			inputStream = context.getAssets().open(spec);
			out = new File(fileUnJar);
			out.createNewFile();
			FileOutputStream fileOutputStream = new FileOutputStream(out);
			byte[] buffer = new byte[1024];// 1K
			int len;
			while ((len = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, len);
			}
			fileOutputStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			out = null;
		}

		return out;
	}

	/**
	 * 获取SD卡上的应用缓存目录
	 * 
	 * @return
	 */
	public static File getCacheDirectory(Context context) {
		// Builds a fixed path under the sdcard's Android/data folder for this package and creates
		// it on first use.
		File cacheDir = new File("/sdcard/" + "/Android/data/"
				+ context.getPackageName() + "/cache/");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	/**
	 * 设置符不够长度
	 * 
	 * @param data
	 *            要填入的数据
	 * @param lengthToFill
	 *            填写数据后的总长度
	 * @return
	 */
	private static String padWithUnderscore(String data, int lengthToFill) {
		StringBuilder padWithUnderscore = new StringBuilder(data);
		// Appends underscores until the length reaches lengthToFill, e.g. "ab" with 5 gives
		// "ab___"; longer data is returned unchanged.
		for (int i = 0; i < (lengthToFill - data.length()); i++) {
			padWithUnderscore.append("_");
		}
		return padWithUnderscore.toString();
	}

	/**
	 * 填充空格到大段连接中
	 * 
	 * @param longStr
	 *            最长的字符串段落
	 * @param smallStr
	 *            普通字符串
	 * @return 填充空格后的字符串
	 */
	private static String padWithSpaces(String longStr, String smallStr) {
		StringBuilder padWithSpaces = new StringBuilder(smallStr);
		// Pads smallStr with spaces to longStr's length; a negative difference appends nothing.
		int s = longStr.length() - smallStr.length();
		for (int i = 0; i < s; i++) {
			padWithSpaces.append(" ");
		}
		return padWithSpaces.toString();
	}

	/**
	 * 将null非空值
	 * 
	 * @param str
	 * @return
	 */
	public static String nullToEmpty(String str) {
		if (null == str) {
			return "";
		}
		return str;
	}

	/**
	 * 将String类型转换成Double类型，如果是空则返回0
	 * 
	 * @param doublestr
	 * @return
	 */
	public static double parseDouble(String doublestr) {
		// Null and "" both give 0. Any other text goes to Double.valueOf, which throws
		// NumberFormatException when the text is not a number.
		if (CommonUtil.nullToEmpty(doublestr).equals("")) {
			return 0;
		} else {
			return Double.valueOf(doublestr);
		}
	}

	/**
	 * 获取年龄
	 * 
	 * @param idCardNum
	 *            身份证号
	 * @return
	 */
	public static String getAgeFromIdCard(String idCardNum) {
		String age = "";
		// 18-character numbers hold a four-digit birth year at indices 6–9; the age is just the
		// current year minus that year, ignoring month and day.
		if (idCardNum.length() == 18) {
			String yearNow = getCurrentDate().substring(0, 4);
			String yearIdCard = idCardNum.substring(6, 10);
			int yearCalc = Integer.valueOf(yearNow)
					- Integer.valueOf(yearIdCard);
			age = String.valueOf(yearCalc);
		} else if (idCardNum.length() == 15) {
			String yearNow = getCurrentDate().substring(2, 4);
			String yearIdCard = idCardNum.substring(6, 8);
			int yearCalc = Integer.valueOf(yearNow)
					- Integer.valueOf(yearIdCard);
			if (yearCalc < 0 || yearCalc == 0) {
				yearCalc += 100;
			}
			age = String.valueOf(yearCalc);
		}

		return age;
	}

	/**
	 * 获取文件的url路径
	 * 
	 * @param context
	 * @param filepath
	 * @return
	 */
	public static String getFileUrl(Context context, String filepath) {
		// Prefixes the value from getEmptyValue, strips a fixed server directory prefix in its
		// escaped and plain forms, then turns backslashes into slashes. Doubled backslashes are
		// replaced first, so "a\\\\b" becomes "a/b" rather than "a//b".
		return (SystemRunInfo.getInstance(context).getEmptyValue()
				+ filepath.replace("D:\\\\MMS_FILE_SERVER\\\\", ""))
				.replace("D:\\MMS_FILE_SERVER\\", "").replace("\\\\", "/")
				.replace("\\", "/");
	}





	/**
	 * 隐藏键盘
	 * 
	 * @param context
	 * @param editText
	 */
	public static void hideKeyboard(Context context, EditText editText) {
		// The window token ties the hide request to the window that holds editText.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * 获取当前日期时间字符串
	 * 
	 * @return
	 */
	public static String getCurrentDateTime() {
		return dtfmt.format(new Date());
	}

	/**
	 * 获取当前日期时间字符串（精确到毫秒）
	 * 
	 * @return
	 */
	public static String getCurrentDateTimeMillis() {
		return dtMillisFmt.format(new Date());
	}

	/**
	 * 获取当前日期字符串
	 * 
	 * @return
	 */
	public static String getCurrentDate() {
		return dfmt.format(new Date());
	}

	/**
	 * 获取当前年份和月份字符串
	 * 
	 * @return
	 */
	public static String getCurrentYearMonth() {
		String dateStr = "";
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added; months under 10 get a leading zero, e.g.
		// month index 2 gives "-03".
		int month = calendar.get(Calendar.MONTH) + 1;
		if (month < 10) {
			dateStr = String.valueOf(year) + "-0" + String.valueOf(month);
		} else {
			dateStr = String.valueOf(year) + "-" + String.valueOf(month);
		}
		return dateStr;
	}

	/**
	 * 获取当日的日（Day of Month）数字。
	 * 
	 * @return
	 */
	public static int getCurrentDayOfMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 将yyyy-MM-dd格式的字符串转换YYY年MM月DD日格式的中文字符串
	 * 
	 * @param yyyyMMddStr
	 * @return yyyy年MM月dd日格式的字符串
	 */
	public static String formatChineseDate(String yyyyMMddStr) {
		String chineseDate = "";
		SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();

		try {
			// Year, then zero-padded month and day, each followed by its unit character, e.g.
			// month 3 day 5 give "03" and "05". A parse failure returns "".
			calendar.setTime(sdfrmt.parse(yyyyMMddStr));
			chineseDate = String.valueOf(calendar.get(Calendar.YEAR)) + "年";
			chineseDate += calendar.get(Calendar.MONTH) + 1 < 10 ? "0"
					+ String.valueOf(calendar.get(Calendar.MONTH) + 1) : String
					.valueOf(calendar.get(Calendar.MONTH) + 1);
			chineseDate += "月";
			chineseDate += calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
					+ String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
					: String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			chineseDate += "日";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.i("", "pz" + chineseDate);
		return chineseDate;
	}

	/**
	 * 将yyyyMMdd格式的字符串转换YYY年MM月DD日格式的中文字符串
	 * 
	 * @param yyyyMMddStr
	 * @return yyyy年MM月dd日格式的字符串
	 */
	public static String formatChineseDateCompact(String yyyyMMddStr) {
		String chineseDate = "";
		// Same output as formatChineseDate, but the input has no separators.
		SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(sdfrmt.parse(yyyyMMddStr));
			chineseDate = String.valueOf(calendar.get(Calendar.YEAR)) + "年";
			chineseDate += calendar.get(Calendar.MONTH) + 1 < 10 ? "0"
					+ String.valueOf(calendar.get(Calendar.MONTH) + 1) : String
					.valueOf(calendar.get(Calendar.MONTH) + 1);
			chineseDate += "月";
			chineseDate += calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
					+ String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
					: String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			chineseDate += "日";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Log.i("", "pz" + chineseDate);
		return chineseDate;
	}

	/**
	 * 将yyyy-MM-dd格式的字符串转换MM月DD日格式的中文字符串
	 * 
	 * @param yyyyMMddHHmmss
	 * @return MM月DD日格式的字符串
	 */
	public static String formatChineseMonthDay(String yyyyMMddHHmmss) {
		String chineseDate = "";
		SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-MM-dd ");
		Calendar calendar = Calendar.getInstance();

		try {
			// Only the date part is read: parse stops after the pattern, so a trailing time such
			// as " HH:mm:ss" is ignored, and the year is left out of the result.
			calendar.setTime(sdfrmt.parse(yyyyMMddHHmmss));
			chineseDate += calendar.get(Calendar.MONTH) + 1 < 10 ? "0"
					+ String.valueOf(calendar.get(Calendar.MONTH) + 1) : String
					.valueOf(calendar.get(Calendar.MONTH) + 1);
			chineseDate += "月";
			chineseDate += calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0"
					+ String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
					: String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			chineseDate += "日";
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return chineseDate;
	}

	/**
	 * 比较时间日期前后
	 * 
	 * @param one
	 * @param two
	 * @return one在two位置之后为真
	 */
	public static boolean isDateAfter(String one, String two) {
		boolean isAfter = false;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		// If either parse fails, that side keeps the current time set here. Equal dates give false
		// because the test is strict.
		Date dateone = new Date();
		Date datetwo = new Date();
		try {
			dateone = dateformat.parse(one);
			datetwo = dateformat.parse(two);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		isAfter = dateone.getTime() > datetwo.getTime();
		return isAfter;
	}
	
	public static long daysBetween(long dateone, long datetwo){
		SimpleDateFormat dtfmt = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
		Date one = new Date();
		Date two = new Date();
		try {
			// Formatting and parsing again drops milliseconds. Then the difference is divided by
			// 86400000 ms with truncation toward zero, e.g. 1.5 days give 1, and the result is
			// negative when dateone is earlier.
			one = dtfmt.parse(dtfmt.format(new Date(dateone)));
			two = dtfmt.parse(dtfmt.format(new Date(datetwo)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long l = one.getTime() - two.getTime();
		return l / (24 * 60 * 60 * 1000);

	}

	/**
	 * 格式化为yyyy-MM-dd HH:mm:ss格式的日期时间字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDateTime(String time) {
		// Parsing and formatting again normalises the text to zero-padded fields; null, empty or
		// unparseable input gives "".
		if (time != null && time.length() > 0) {
			SimpleDateFormat sdfrmt = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				Date date = sdfrmt.parse(time);
				return sdfrmt.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * 删除文件夹以及目录下的文件
	 * 
	 * @param f
	 *            被删除的文件或目录
	 */
	public static void deleteRecursively(File f) {
		if (f.isFile()) {
			f.delete();
		} else if (f.isDirectory()) {
			// listFiles can return null for an unreadable directory; that case and an empty
			// directory are deleted directly.
			File[] childFiles = f.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				f.delete();
				return;
			}
			// Children are deleted first so the directory is empty before its own delete; deletion
			// failures are not reported.
			for (int i = 0; i < childFiles.length; i++) {
				deleteRecursively(childFiles[i]);
			}
			f.delete();
		}

	}

	/**
	 * 设置Spinner下拉列表选中，根据列表值和这个值。(没有请设为0),设置选中值文本
	 * 
	 * @param srcStr
	 * @param dst
	 * @param spinner
	 */
	public static void setSpinnerSelection(String[] srcStr, String dst,
			Spinner spinner) {
		// 根据列表设置默认初始选项。
		if (srcStr.length > 0 && !dst.equals("")) {
			// Selects the first index whose text equals dst. If nothing matches, the current
			// selection is left as it is; 0 is set only when the array is empty or dst is "". A
			// null dst throws.
			for (int i = 0; i < srcStr.length; i++) {
				if (dst.equals(srcStr[i])) {
					spinner.setSelection(i);
					return;
				}
			}
		} else {
			spinner.setSelection(0);
		}
	}

	/**
	 * 设置Spinner下拉列表选中，根据列表值和这个值。(没有请设为0),设置选中值代号
	 * 
	 * @param strs
	 * @param strsValue
	 * @param dst
	 * @param spinner
	 */
	public static void setSpinnerSelectionByValue(String[] strs,
			String[] strsValue, String dst, Spinner spinner) {
		if (strs.length > 0 && !dst.equals("")) {
			for (int i = 0; i < strs.length; i++) {
				// Matches dst against the value array but selects that index in the spinner, so
				// strsValue must be index-aligned with strs and at least as long.
				if (dst.equals(strsValue[i])) {
					spinner.setSelection(i);
					return;
				}
			}
		} else {
			spinner.setSelection(0);
		}

	}

	/**
	 * 删除文件
	 * 
	 * @param path
	 */
	public static void deleteFile(String path) {
		LogUtils.debug("FILE::", path);
		File file = new File(path);
		// Only regular files are removed; directories and missing paths are left alone.
		if (file.isFile()) {
			file.delete();
		}
	}

	/**
	 * 打开图片
	 * 
	 * @param filePath
	 *            文件的完整路径
	 */
	public static void openImage(final Context context, final String filePath) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("file://" + filePath);
		intent.setDataAndType(uri, "image/*");
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		context.startActivity(intent);

	}

	/**
	 * 以文件方式打开图片
	 * 
	 * @param filePath
	 */
	public static void openImageFromFile(final Context context,
			final String filePath) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "image/*");
		context.startActivity(intent);

	}

	/**
	 * 检查响应结果是否有效
	 * 
	 * @param context
	 * @param resp
	 * @return
	 */
	public static boolean checkResponse(Context context, ResponseInfo resp) {
		boolean result = false;
		try {
			// Codes 400, 404 and 500, and any code of 10000 or more, are errors: a toast shows the
			// code and message. Otherwise the result is true only when data is non-null. A null
			// resp throws inside the try and gives false.
			if (resp.code == 400 || resp.code == 404 || resp.code == 500
					|| resp.code >= 10000) {

				Toast.makeText(context, "code :" + resp.code + resp.msg,
						Toast.LENGTH_SHORT).show();
				result = false;
			} else {

				if (resp.data != null) {
					result = true;
				} else {
					Toast.makeText(context, "没有相关数据", Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Toast输出
	 * 
	 * @param context
	 * @param text
	 */
	public void showToast(final Context context, final String text) {
		// An instance method, unlike the rest of the class, so it needs a CommonUtil object.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static boolean isEmpty(String s) {
		return s == null || "".equals(s);
	}

	/**
	 * 该方法对两数相除之后得到的商 向“正无穷大”的方向取整。
	 * 
	 * @param divident
	 * @param divisor
	 * @return
	 */
	public static int divideRoundUp(int divident, int divisor) {
		// Ceiling division for positive operands, e.g. 7 and 2 give 3 + 1 = 4, while 6 and 2 give
		// 3; a divisor of 0 throws ArithmeticException.
		return (divident % divisor) == 0 ? (divident / divisor)
				: (divident / divisor + 1);
	}

	/**
	 * 取得当前时间戳
	 * 
	 * @return
	 */
	public static long getCurrentTimeMillis() {
		return new java.util.Date().getTime();
	}

	/**
	 * 格式化时间
	 * 
	 * @param time
	 *            时间戳
	 * @param ftype
	 *            1=yyyy-MM-dd HH:mm:ss|2=yyyy-MM-dd|3=yyyy-MM-dd
	 *            HH:mm:ss.SSS|4=MM-dd
	 * @return
	 */
	public static String formatTime(long time, int ftype) {
		Date date = new Date(time);
		String value = null;
		// Types 1–4 pick the shared full, date-only, millisecond and month-day formatters; any
		// other type returns null.
		if (ftype == 1) {
			value = dtfmt.format(date);
		} else if (ftype == 2) {
			value = dfmt.format(date);
		} else if (ftype == 3) {
			value = dtMillisFmt.format(date);
		} else if (ftype == 4) {
			value = mdFmt.format(date);
		}
		return value;
	}

	/**
	 * 根据Activity的窗体属性隐藏软键盘。
	 * 
	 * @param activity
	 *            要操作的Activity对象。
	 * @param v
	 *            触发操作的View。
	 */
	public static void hideSoftInput(Activity activity, View v) {
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		int state = activity.getWindow().getAttributes().softInputMode;
		// Compares the whole softInputMode value; the hide runs unless it equals
		// SOFT_INPUT_STATE_HIDDEN.
		if (state != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (im != null) {
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}

	/**
	 * 为当前获得焦点的输入框显示软键盘。
	 * 
	 * @param activity
	 *            要操作的Activity对象。
	 */
	public static void showSoftInput(Activity activity) {
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = activity.getCurrentFocus();
		// Does nothing when no view has focus, because there is no target for the keyboard.
		if (im != null && focus != null) {
			im.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * 触发软键盘隐藏与显示。
	 * 
	 * @param activity
	 *            要操作的Activity对象。
	 */
	public static void toggleSoftInput(Activity activity) {
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		int state = activity.getWindow().getAttributes().softInputMode;
		// Toggles unless the window mode equals SOFT_INPUT_STATE_VISIBLE; HIDE_NOT_ALWAYS lets the
		// system keep a keyboard the user opened explicitly.
		if (state != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			if (im != null) {
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 判断用户是否已经登录。
	 * 
	 * @param context
	 *            Context上下文类实例。
	 * @return true=已经登录，false=还未登录
	 */
	public static boolean isLoggedIn(Context context) {
		// Logged in means stored login info exists; nothing here checks it against a server.
		return LoginSaveInfo.getInstance(context).getLoginInfo() != null;
	}

	/**
	 * 取得当前应用程序窗口的宽、高。
	 * 
	 * @param context
	 * @return 宽高分别对应int数组的0、1
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Width is at index 0 and height at index 1; index 2 is always 0.
		return new int[] { width, height, 0 };
	}

	/**
	 * 取得当前应用程序的屏幕密度。
	 * 
	 * @param context
	 * @return 屏幕密度
	 */
	public static float getScreenDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		return dm.density;
	}

	/**
	 * 得当前版本的版本名称。
	 * 
	 * @param activity
	 * @return
	 */
	public static String getActivityVersionName(Activity activity) {
		PackageInfo packageInfo = getActivityPackageInfo(activity);
		return packageInfo.versionName;
	}

	/**
	 * 取得当前版本的版本号。
	 * 
	 * @param activity
	 * @return
	 */
	public static int getVersionCode(Activity activity) {
		PackageInfo packageInfo = getActivityPackageInfo(activity);
		return packageInfo.versionCode;
	}

	/**
	 * Returns null when the package cannot be found; getActivityVersionName and getVersionCode
	 * read fields from this result.
	 */
	private static PackageInfo getActivityPackageInfo(Activity activity) {
		PackageManager packageManager = activity.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			// 找不到包信息时返回null
		}
		return packageInfo;
	}

}
