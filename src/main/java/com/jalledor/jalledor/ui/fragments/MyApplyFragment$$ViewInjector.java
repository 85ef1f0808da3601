/*
 * Binds the four views of MyApplyFragment from a layout source and clears them again. inject looks
 * up each view by resource id through the finder, which requires that view to exist, and casts it
 * to its field's type. reset sets those same fields back to null so the fragment no longer holds
 * them.
 */
package com.jalledor.jalledor.ui.fragments;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class MyApplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.MyApplyFragment target, Object source) {
    target.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefresh'");
    target.gridView = (com.jalledor.jalledor.views.PageStaggeredGridView) finder.findRequiredView(source, R.id.page_grid_view, "field 'gridView'");
    target.hintMsg = (android.widget.TextView) finder.findRequiredView(source, R.id.hint_no_msg, "field 'hintMsg'");
    target.viewFlipper = (android.widget.ViewFlipper) finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
  }

  public static void reset(com.jalledor.jalledor.ui.fragments.MyApplyFragment target) {
    target.swipeRefresh = null;
    target.gridView = null;
    target.hintMsg = null;
    target.viewFlipper = null;
  }
}
