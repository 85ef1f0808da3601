/*
 * Binds CheckLogisticsActivity's navigation bar parts, view flipper, list and hint text to its
 * fields by layout id, using ButterKnife's finder, which fails when a required view is missing;
 * reset sets the same six fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CheckLogisticsActivity$$ViewInjector
{
  /**
   * source must already hold the inflated layout, so this runs after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, CheckLogisticsActivity target, Object source)
  {
    target.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
    target.bar = ((RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'"));
    target.title = ((TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'"));
    target.viewFlipper = ((ViewFlipper)finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'"));
    target.listView = ((ListView)finder.findRequiredView(source, R.id.list_view, "field 'listView'"));
    target.hintTxt = ((TextView)finder.findRequiredView(source, R.id.hint_txt, "field 'hintTxt'"));
  }

  public static void reset(CheckLogisticsActivity target)
  {
    target.back = null;
    target.bar = null;
    target.title = null;
    target.viewFlipper = null;
    target.listView = null;
    target.hintTxt = null;
  }
}
