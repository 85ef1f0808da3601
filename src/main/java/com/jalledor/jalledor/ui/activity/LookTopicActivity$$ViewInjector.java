/*
 * Binds the topic list screen's layout views to the activity's fields and clears them again.
 * inject looks up each of nine ids through the finder in the given source and casts the result to
 * the field's widget type; reset sets the same nine fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.xiaoxiaoyin.recycler.PageRecyclerView;

public class LookTopicActivity$$ViewInjector {
  /**
   * Each lookup is required, so an id absent from the source layout fails here instead of leaving
   * a null field, and a view of another widget class fails at its cast. The source is handed to
   * the finder unchanged for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.LookTopicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.page_grid_view, "field 'pageGrid'");
    target.pageGrid = (PageRecyclerView) view;
    view = finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
    target.viewFlipper = (ViewFlipper) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
    target.right = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right_image, "field 'rightImg'");
    target.rightImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightText'");
    target.rightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.bar = (RelativeLayout) view;
  }
  /**
   * Undoes inject field by field so the activity no longer holds any of the nine views.
   */
  public static void reset(com.jalledor.jalledor.ui.activity.LookTopicActivity target) {
    target.back = null;
    target.title = null;
    target.swipeRefresh = null;
    target.pageGrid = null;
    target.viewFlipper = null;
    target.right = null;
    target.rightImg = null;
    target.rightText = null;
    target.bar = null;
  }
}
