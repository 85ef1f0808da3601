/*
 * Binds ReplyFragment's refresh layout and paged recycler view by resource id, each lookup
 * requiring its view to exist. reset nulls both fields so the fragment drops its view references.
 */
package com.jalledor.jalledor.ui.fragments;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ReplyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.ReplyFragment target, Object source) {
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.recyclerView = (com.xiaoxiaoyin.recycler.PageRecyclerView) finder.findRequiredView(source, R.id.page_grid_view, "field 'recyclerView'");
  }

  public static void reset(com.jalledor.jalledor.ui.fragments.ReplyFragment target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
