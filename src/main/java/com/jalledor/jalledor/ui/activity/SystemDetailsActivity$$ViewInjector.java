/*
 * Binds SystemDetailsActivity's title, back button, navigation bar and content text by id from the
 * given source. reset clears the same four fields.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class SystemDetailsActivity$$ViewInjector
{
  /**
   * A missing id makes the lookup fail with the quoted field name. Each cast must match the field
   * type declared in the activity.
   */
  public static void inject(ButterKnife.Finder finder, SystemDetailsActivity activity, Object source)
  {
    activity.title = ((TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'"));
    activity.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
    activity.navigationBar = ((RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"));
    activity.content = ((TextView)finder.findRequiredView(source, R.id.content, "field 'content'"));
  }

  public static void reset(SystemDetailsActivity activity)
  {
    activity.title = null;
    activity.back = null;
    activity.navigationBar = null;
    activity.content = null;
  }
}
