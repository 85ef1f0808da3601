/*
 * Fills SearchActivity's four view fields by looking each view up by resource id through Butter
 * Knife's finder and casting it to the field's type. If a view is absent, findRequiredView fails
 * and reports the given field description. reset sets the same four fields back to null, undoing
 * inject.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.PageStaggeredGridView;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (EditText) view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = (ImageView) view;
    view = finder.findRequiredView(source, R.id.page_grid_view, "field 'gridView'");
    target.gridView = (PageStaggeredGridView) view;
  }

  public static void reset(SearchActivity target) {
    target.back = null;
    target.searchView = null;
    target.close = null;
    target.gridView = null;
  }
}
