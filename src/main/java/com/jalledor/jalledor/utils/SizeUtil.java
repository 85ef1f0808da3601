package com.jalledor.jalledor.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class SizeUtil {

	/** dp 转 px */
	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
