/*
 * Binds ShopFragment's four view fields to views found by id in a source object, and clears them
 * again. The fragment calls inject once its layout is inflated; reset nulls the same fields so the
 * fragment stops holding the views.
 */
package com.jalledor.jalledor.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ShopFragment$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which fails with the quoted field text when
   * the id is absent, so every field is set or the whole call fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.ShopFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
        target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
        target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
  }

  /**
   * Sets to null exactly the fields that inject assigned.
   */
  public static void reset(com.jalledor.jalledor.ui.fragments.ShopFragment target) {
    target.title = null;
    target.back = null;
    target.navigationBar = null;
    target.recyclerView = null;
  }
}
