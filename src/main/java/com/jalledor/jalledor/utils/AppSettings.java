/*
 * Reads and writes app settings in the private "app_settings" preferences; coordinates are stored
 * as strings and parsed back to double.
 */
package com.jalledor.jalledor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * app设置
 */
public class AppSettings {
	private SharedPreferences prefs;

	public AppSettings(Context context) {
		prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
	}

	public double getLatitude() {
		// Without a saved value the default "0" parses to 0.0; a stored string that is not a
		// number makes parseDouble throw.
		return Double.parseDouble(prefs.getString("latitude", "0"));
	}

	public double getLongitude() {
		return Double.parseDouble(prefs.getString("longitude", "0"));
	}

	//保存最近的位置
	public void setLocation(double latitude, double longitude) {
		prefs.edit().putString("latitude", String.valueOf(latitude)).putString("longitude", String.valueOf(longitude)).apply();
	}

	public String getCityName() {
		return prefs.getString("city_name", "");
	}

	public String getDistrictName() {
		return prefs.getString("district_name", "");
	}

	public String getAccountName() {
		return prefs.getString("account_name", "default");
	}
}
