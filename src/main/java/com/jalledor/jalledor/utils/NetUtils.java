package com.jalledor.jalledor.utils;

import android.content.Context;
import android.provider.Settings;

public class NetUtils {
	//设备ID
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
