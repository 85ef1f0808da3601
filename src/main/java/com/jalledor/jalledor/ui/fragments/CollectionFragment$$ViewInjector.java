/*
 * Assigns the CollectionFragment's swipe-refresh container and paged grid from the inflated view
 * by id, naming the field if either is missing. reset nulls both fields.
 */
package com.jalledor.jalledor.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.xiaoxiaoyin.recycler.PageRecyclerView;

public class CollectionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CollectionFragment target, Object source) {
    target.swipeRefresh = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefresh'");
    target.gridView = (PageRecyclerView) finder.findRequiredView(source, R.id.page_grid_view, "field 'gridView'");
  }

  public static void reset(CollectionFragment target) {
    target.swipeRefresh = null;
    target.gridView = null;
  }
}
