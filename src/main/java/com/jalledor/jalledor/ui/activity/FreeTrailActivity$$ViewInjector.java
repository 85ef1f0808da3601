/*
 * Binds the navigation bar and the two tab views of a FreeTrailActivity to its fields by resource
 * id, and clears them again. inject must run after the activity's layout is set, because every
 * lookup is required and ButterKnife fails when an id is not found in the source.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class FreeTrailActivity$$ViewInjector {
  /**
   * The quoted field name in each lookup is used only in the error raised when that view is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final FreeTrailActivity target, Object source) {
    target.right = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
    target.rightTxt = (TextView) finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightTxt'");
    target.bar = (RelativeLayout) finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.title = (TextView) finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.myFree = (LinearLayout) finder.findRequiredView(source, R.id.my_free, "field 'myFree'");
    target.freeHome = (LinearLayout) finder.findRequiredView(source, R.id.free_home, "field 'freeHome'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  public static void reset(FreeTrailActivity target) {
    target.right = null;
    target.rightTxt = null;
    target.bar = null;
    target.back = null;
    target.title = null;
    target.myFree = null;
    target.freeHome = null;
  }
}
