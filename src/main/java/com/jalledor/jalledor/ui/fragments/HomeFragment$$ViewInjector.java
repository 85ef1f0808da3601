/*
 * Binds HomeFragment's search bar, paging recycler view and swipe-refresh container: inject looks
 * each up by id in the source and casts it to the field's type, and reset sets all three back to
 * null.
 */
package com.jalledor.jalledor.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.xiaoxiaoyin.recycler.PageRecyclerView;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (LinearLayout) view;
    // The layout must hold a PageRecyclerView under page_grid_view, or this cast fails.
    view = finder.findRequiredView(source, R.id.page_grid_view, "field 'recyclerView'");
    target.recyclerView = (PageRecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.jalledor.jalledor.ui.fragments.HomeFragment target) {
    target.search = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
