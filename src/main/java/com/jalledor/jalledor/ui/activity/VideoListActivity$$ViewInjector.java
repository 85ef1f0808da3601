/*
 * Binds VideoListActivity's navigation bar, flipper, refresh layout and grid fields to views found
 * by id inside source, and clears them again. Each lookup is required: Butter Knife's
 * findRequiredView throws when an id is absent and puts the quoted field description in the
 * message, so one missing view stops the whole binding.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.PageStaggeredGridView;

public class VideoListActivity$$ViewInjector {
  /**
   * Must run after the layout is set, since all nine views are searched inside source.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.VideoListActivity target, Object source) {
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.title = (TextView) finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.bar = (RelativeLayout) finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.right = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
    target.rightImg = (ImageView) finder.findRequiredView(source, R.id.navigationbar_right_image, "field 'rightImg'");
    target.rightText = (TextView) finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightText'");
    target.viewFlipper = (ViewFlipper) finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefresh'");
    target.pageGrid = (PageStaggeredGridView) finder.findRequiredView(source, R.id.page_grid_view, "field 'pageGrid'");
  }

  /**
   * Nulls the same nine fields that inject set, so the activity no longer holds its views after
   * unbinding.
   */
  public static void reset(com.jalledor.jalledor.ui.activity.VideoListActivity target) {
    target.back = null;
    target.title = null;
    target.bar = null;
    target.right = null;
    target.rightImg = null;
    target.rightText = null;
    target.viewFlipper = null;
    target.swipeRefresh = null;
    target.pageGrid = null;
  }
}
