package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.opinion, "field 'opinion'");
    target.opinion = (TextView) view;
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs'");
    target.aboutUs = (TextView) view;
    view = finder.findRequiredView(source, R.id.cache, "field 'cache'");
    target.cache = (TextView) view;
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.clean_cache, "field 'cleanCache'");
    target.cleanCache = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.leftImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.five_high_praise, "field 'fivePraise'");
    target.fivePraise = (TextView) view;
  }

  public static void reset(com.jalledor.jalledor.ui.activity.SettingActivity target) {
    target.title = null;
    target.back = null;
    target.navigationBar = null;
    target.opinion = null;
    target.aboutUs = null;
    target.cache = null;
    target.logout = null;
    target.cleanCache = null;
    target.leftImg = null;
    target.fivePraise = null;
  }
}
