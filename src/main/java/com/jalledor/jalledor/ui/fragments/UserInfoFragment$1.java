package com.jalledor.jalledor.ui.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UserInfoFragment$1 implements ImageLoadingListener {
		final UserInfoFragment fragment;

		UserInfoFragment$1(UserInfoFragment fragment) {
			this.fragment = fragment;
		}

		public void onLoadingStarted(String s, View view) {
		}

		public void onLoadingFailed(String s, View view, FailReason failReason) {
		}

		public void onLoadingComplete(String s, View view, Bitmap loadeBitmap) {
			ImageUtil.processBitmap(loadeBitmap, 10);
		}

		public void onLoadingCancelled(String s, View view) {
		}
	}
