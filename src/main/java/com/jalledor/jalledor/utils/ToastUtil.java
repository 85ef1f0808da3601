package com.jalledor.jalledor.utils;

import android.content.Context;
import android.widget.Toast;

import com.jalledor.jalledor.ui.MallApplication;

public class ToastUtil {
	public static void showToast(CharSequence msg) {
		showToast(MallApplication.getAppContext(), msg);
	}

	public static void showToast(Context context, CharSequence msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
