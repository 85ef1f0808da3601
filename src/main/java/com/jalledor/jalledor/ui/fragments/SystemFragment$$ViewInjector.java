/*
 * Binds the pull-to-refresh container and the paged recycler view of the system message list onto
 * the fragment's fields. Both views are required, so a layout missing either id fails during
 * inject. reset sets both fields back to null.
 */
package com.jalledor.jalledor.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.xiaoxiaoyin.recycler.PageRecyclerView;

public class SystemFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.SystemFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.page_grid_view, "field 'recyclerView'");
        target.recyclerView = (PageRecyclerView) view;
    }

    public static void reset(com.jalledor.jalledor.ui.fragments.SystemFragment target) {
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
