/*
 * Application subclass that sets up process-wide state at startup and exposes its instance
 * statically. onCreate copies the server host and context path from manifest meta-data into
 * SystemRunInfo, then derives the base URL. It stores that URL as the image prefix and APK
 * download prefix before starting ImageLoader and AppConfig.
 */
package com.jalledor.jalledor.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.EMCallBack;
import com.jalledor.jalledor.SystemRunInfo;
import com.jalledor.jalledor.utils.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MallApplication extends Application {
	public static MallApplication instance;
	private Typeface chineseTypeface;
	private EMCallBack callBack; //退出登录时的回调

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so getInstance and getAppContext return this object; before onCreate runs
		// they return null.
		instance = this;
		//服务器地址来自manifest中的meta-data
		SystemRunInfo.defaultHostUrl = AppConfig.getMetaDataString("SERVER_HOST");
		SystemRunInfo.contextPath = AppConfig.getMetaDataString("SERVER_CONTEXT_PATH");
		String baseUrl = SystemRunInfo.getInstance(this).getBaseUrl();
		// StringUtil.getImageUrl prefixes relative image paths with this value.
		AppConfig.IMAGE_BASE_URL = baseUrl;
		AppConfig.apkUrl = baseUrl + "app/ShopApp.apk"; //新版本安装包
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		AppConfig.initialize(this);
	}

	public static MallApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance;
	}

	//中文字体
	public Typeface getChineseTypeface() {
		// Created on first use and reused afterwards.
		if (chineseTypeface == null) {
			chineseTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		}
		return chineseTypeface;
	}

	//网络是否可用
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service or no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void setCallBack(EMCallBack callBack) {
		this.callBack = callBack;
	}
}
