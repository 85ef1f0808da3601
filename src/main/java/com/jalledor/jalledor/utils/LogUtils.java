/*
 * Sends debug, info and error messages to the Android log under one fixed tag; the two-argument
 * forms prefix the message with the caller's tag.
 */
package com.jalledor.jalledor.utils;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "ShopApp";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(TAG, tag + " " + msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(TAG, tag + " " + msg);
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
