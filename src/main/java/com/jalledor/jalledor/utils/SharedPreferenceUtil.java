package com.jalledor.jalledor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
	private SharedPreferences prefs;

	private SharedPreferenceUtil(Context context) {
		prefs = context.getSharedPreferences("shop_prefs", Context.MODE_PRIVATE);
	}

	public static SharedPreferenceUtil getInstance(Context context) {
		return new SharedPreferenceUtil(context.getApplicationContext());
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
