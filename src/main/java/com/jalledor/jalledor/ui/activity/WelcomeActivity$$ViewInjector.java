/*
 * Binds WelcomeActivity's check box, welcome image, welcome text and bottom text to views found by
 * id, and reset nulls the same four fields. Each lookup is required and throws if its id is
 * missing.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class WelcomeActivity$$ViewInjector {
  /**
   * Must run after setContentView, because the four views are searched inside source.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.WelcomeActivity target, Object source) {
    target.checkBox = (CheckBox) finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.welcome = (ImageView) finder.findRequiredView(source, R.id.welcome_img, "field 'welcome'");
    target.welcomeTxt = (TextView) finder.findRequiredView(source, R.id.welcome_txt, "field 'welcomeTxt'");
    target.btm = (TextView) finder.findRequiredView(source, R.id.welcome_btm, "field 'btm'");
  }

  public static void reset(com.jalledor.jalledor.ui.activity.WelcomeActivity target) {
    target.checkBox = null;
    target.welcome = null;
    target.welcomeTxt = null;
    target.btm = null;
  }
}
