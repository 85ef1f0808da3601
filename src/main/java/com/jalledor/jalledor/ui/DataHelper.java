/*
 * Thin wrapper over the system_run_info SharedPreferences file, offering typed get calls with
 * defaults and matching put calls.
 */
package com.jalledor.jalledor.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SystemRunInfo的SharedPreferences存储
 */
public class DataHelper {
	private SharedPreferences prefs;

	private DataHelper(Context context) {
		prefs = context.getSharedPreferences("system_run_info", Context.MODE_PRIVATE);
	}

	public static DataHelper getInstance(Context context) {
		// Builds a new wrapper on every call. The application context keeps no Activity alive.
		return new DataHelper(context.getApplicationContext());
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putString(String key, String value) {
		// apply writes to disk in the background, so the caller is not blocked.
		prefs.edit().putString(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
