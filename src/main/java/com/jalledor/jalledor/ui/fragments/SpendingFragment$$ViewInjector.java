/*
 * Binds the paged staggered grid view of the spending list from the inflated layout onto the
 * fragment's gridView field, and sets it back to null in reset.
 */
package com.jalledor.jalledor.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.PageStaggeredGridView;

public class SpendingFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.SpendingFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.page_grid_view, "field 'gridView'");
        target.gridView = (PageStaggeredGridView) view;
    }

    public static void reset(com.jalledor.jalledor.ui.fragments.SpendingFragment target) {
        target.gridView = null;
    }
}
