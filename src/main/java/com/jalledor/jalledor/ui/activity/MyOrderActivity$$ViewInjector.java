/*
 * Binds the order list screen's views into MyOrderActivity's package-private fields, and clears
 * them again. inject looks up each required view by id in source and casts it to the field's type.
 * reset nulls the same seven fields so the activity no longer holds its views.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.PageStaggeredGridView;

public class MyOrderActivity$$ViewInjector {
  /**
   * findRequiredView takes the field description as its last argument and uses it in its error
   * when the id is absent from source. A view whose class differs from the field type fails at the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, MyOrderActivity target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.leftImg = (ImageView) finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.navigationBar = (RelativeLayout) finder.findRequiredView(source, R.id.navigation_bar,
        "field 'navigationBar'");
    target.viewFlipper = (ViewFlipper) finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
    target.gridView = (PageStaggeredGridView) finder.findRequiredView(source, R.id.page_stagger_grid_view,
        "field 'gridView'");
    target.hint = (TextView) finder.findRequiredView(source, R.id.hint_txt, "field 'hint'");
  }

  public static void reset(MyOrderActivity target) {
    target.title = null;
    target.leftImg = null;
    target.back = null;
    target.navigationBar = null;
    target.viewFlipper = null;
    target.gridView = null;
    target.hint = null;
  }
}
