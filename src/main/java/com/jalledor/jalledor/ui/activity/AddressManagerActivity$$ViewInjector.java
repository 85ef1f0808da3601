/*
 * Binds AddressManagerActivity's views to its package-private fields by resource id through the
 * ButterKnife finder, casting each view to its widget type. reset nulls all ten fields again.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class AddressManagerActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given field description if source has no view with that id, so
   * each of these ten views must exist in the layout passed in. A view declared with a different
   * widget type surfaces as a cast failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.AddressManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigation_bar'");
    target.navigation_bar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
    target.right = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightText'");
    target.rightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right_image, "field 'rightImage'");
    target.rightImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress'");
    target.addAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.leftImg = (ImageView) view;
  }

  /**
   * After reset the activity must not touch these fields until inject runs again.
   */
  public static void reset(com.jalledor.jalledor.ui.activity.AddressManagerActivity target) {
    target.title = null;
    target.back = null;
    target.navigation_bar = null;
    target.right = null;
    target.rightText = null;
    target.rightImage = null;
    target.mRecyclerView = null;
    target.addAddress = null;
    target.bottom = null;
    target.leftImg = null;
  }
}
