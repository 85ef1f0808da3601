/*
 * Binds the views of ShowSelectImageViewPagerActivity. inject looks up each required view by id in
 * the given source and assigns it to the matching activity field. reset sets the same seven fields
 * back to null, so the activity no longer holds the views.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ShowSelectImageViewPagerActivity$$ViewInjector
{
  /**
   * The quoted string passed with each lookup names the field in the error ButterKnife raises when
   * that id is missing from the layout. The rl_bottom view is stored as a plain View and needs no
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, ShowSelectImageViewPagerActivity activity, Object source)
  {
    activity.back = ((LinearLayout)finder.findRequiredView(source, R.id.back, "field 'back'"));
    activity.checkBox = ((CheckBox)finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'"));
    activity.viewPager = ((ViewPager)finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"));
    activity.count = ((TextView)finder.findRequiredView(source, R.id.txt_count, "field 'count'"));
    activity.complete = ((TextView)finder.findRequiredView(source, R.id.complete, "field 'complete'"));
    activity.delete = ((LinearLayout)finder.findRequiredView(source, R.id.delete, "field 'delete'"));
    activity.bottom = finder.findRequiredView(source, R.id.rl_bottom, "field 'bottom'");
  }

  public static void reset(ShowSelectImageViewPagerActivity activity)
  {
    activity.back = null;
    activity.checkBox = null;
    activity.viewPager = null;
    activity.count = null;
    activity.complete = null;
    activity.delete = null;
    activity.bottom = null;
  }
}
