/*
 * Saves the network provider's last known position into AppConfig.appSettings once, on init;
 * nothing is saved when there is no fix, and errors are only logged.
 */
package com.jalledor.jalledor.utils;

import android.content.Context;
import android.location.LocationManager;

import com.jalledor.jalledor.ui.MallApplication;

/**
 * 定位：启动时把最近一次的位置存入设置
 */
public class Location {
	public static void init() {
		try {
			LocationManager lm = (LocationManager) MallApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
			android.location.Location last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (last != null) {
				AppConfig.appSettings.setLocation(last.getLatitude(), last.getLongitude());
			}
		} catch (Exception e) { //没有定位权限
			LogUtils.error("Location init e == " + e);
		}
	}
}
