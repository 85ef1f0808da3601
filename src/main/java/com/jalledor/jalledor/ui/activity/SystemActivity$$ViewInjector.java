/*
 * Binds SystemActivity's back button, its left icon, the tab pager and the tab layout by id from
 * the given source. reset sets the same four fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class SystemActivity$$ViewInjector
{
  /**
   * The quoted field name appears in the error raised when a required id is missing from the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, SystemActivity activity, Object source)
  {
    activity.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
    activity.viewPager = ((ViewPager)finder.findRequiredView(source, R.id.tab_pager, "field 'viewPager'"));
    activity.tabLayout = ((TabLayout)finder.findRequiredView(source, R.id.id_tab_layout, "field 'tabLayout'"));
    activity.leftImg = ((ImageView)finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'"));
  }

  public static void reset(SystemActivity activity)
  {
    activity.back = null;
    activity.viewPager = null;
    activity.tabLayout = null;
    activity.leftImg = null;
  }
}
