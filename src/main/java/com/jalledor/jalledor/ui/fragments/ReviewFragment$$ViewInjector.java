/*
 * Binds ReviewFragment's refresh layout, paged recycler view, view flipper and hint text by
 * resource id, each lookup requiring its view to exist. reset sets the same four fields back to
 * null, so the fragment keeps no references to views after that.
 */
package com.jalledor.jalledor.ui.fragments;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ReviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.ReviewFragment target, Object source) {
    target.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefresh'");
    target.recyclerView = (com.xiaoxiaoyin.recycler.PageRecyclerView) finder.findRequiredView(source, R.id.page_grid_view, "field 'recyclerView'");
    target.viewFlipper = (android.widget.ViewFlipper) finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
    target.hintFragment = (android.widget.TextView) finder.findRequiredView(source, R.id.hint_fragment, "field 'hintFragment'");
  }

  public static void reset(com.jalledor.jalledor.ui.fragments.ReviewFragment target) {
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewFlipper = null;
    target.hintFragment = null;
  }
}
