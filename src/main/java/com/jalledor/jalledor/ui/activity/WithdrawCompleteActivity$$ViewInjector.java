/*
 * Binds WithdrawCompleteActivity's navigation bar, icon, content, price and complete-button fields
 * to views found by id, and reset clears them. Each lookup is required, so Butter Knife's
 * findRequiredView throws, using the quoted field description, if any of the seven ids is not in
 * the layout.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class WithdrawCompleteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.WithdrawCompleteActivity target, Object source) {
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.title = (TextView) finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.bar = (RelativeLayout) finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.icon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.complete = (Button) finder.findRequiredView(source, R.id.complete, "field 'complete'");
  }

  /**
   * Nulls the same seven fields that inject set, so no view is held after unbinding.
   */
  public static void reset(com.jalledor.jalledor.ui.activity.WithdrawCompleteActivity target) {
    target.back = null;
    target.title = null;
    target.bar = null;
    target.icon = null;
    target.content = null;
    target.price = null;
    target.complete = null;
  }
}
