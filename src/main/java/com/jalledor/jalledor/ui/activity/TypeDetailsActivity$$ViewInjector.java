/*
 * Binds TypeDetailsActivity's five views from its layout by id, casting each one to its field
 * type. reset nulls the same five fields. inject fails when any of these ids is missing from the
 * layout.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.PageStaggeredGridView;

public class TypeDetailsActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, TypeDetailsActivity activity, Object source)
	{
		activity.title = ((TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'"));
		activity.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
		activity.navigationBar = ((RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"));
		activity.swipeRefresh = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefresh'"));
		// Must be a PageStaggeredGridView, because the activity registers its load-next listener
		// on this grid.
		activity.pageGrid = ((PageStaggeredGridView)finder.findRequiredView(source, R.id.page_grid_view, "field 'pageGrid'"));
	}

	public static void reset(TypeDetailsActivity activity)
	{
		activity.title = null;
		activity.back = null;
		activity.navigationBar = null;
		activity.swipeRefresh = null;
		activity.pageGrid = null;
	}
}
