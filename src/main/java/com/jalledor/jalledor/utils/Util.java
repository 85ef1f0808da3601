package com.jalledor.jalledor.utils;

import android.os.Build;

public class Util {

	/** 是否可以使用 Activity 切换动画(ActivityOptions.makeScaleUpAnimation 需要 API 16) */
	public static boolean canUseActivityTransition() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
}
