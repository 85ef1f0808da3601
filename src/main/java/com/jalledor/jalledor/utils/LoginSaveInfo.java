/*
 * Stores login data, the account name and a logged-in flag in the private "login_save_info"
 * preferences; every write uses apply, so it is saved asynchronously.
 */
package com.jalledor.jalledor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 保存的登录信息
 */
public class LoginSaveInfo {
	private SharedPreferences prefs;

	private LoginSaveInfo(Context context) {
		prefs = context.getSharedPreferences("login_save_info", Context.MODE_PRIVATE);
	}

	public static LoginSaveInfo getInstance(Context context) {
		// Each call builds a new wrapper over the application context, so holding one does not
		// keep an Activity alive.
		return new LoginSaveInfo(context.getApplicationContext());
	}

	public void save(String loginInfo) {
		prefs.edit().putString("login_info", loginInfo).apply();
	}

	//没有登录信息时返回null
	public String getLoginInfo() {
		String info = prefs.getString("login_info", null);
		// An empty stored string is reported as null too.
		return TextUtils.isEmpty(info) ? null : info;
	}

	public void setAccount(String account) {
		prefs.edit().putString("account", account).apply();
	}

	public void setLoggedIn(boolean loggedIn) {
		prefs.edit().putBoolean("logged_in", loggedIn).apply();
	}

	public void clear() {
		prefs.edit().clear().apply();
	}
}
