/*
 * Binds NewsProductDetailActivity's title and back views from source by id, and reset sets both
 * fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class NewsProductDetailActivity$$ViewInjector {
  /**
   * If either id is missing from source, findRequiredView fails for that field.
   */
  public static void inject(ButterKnife.Finder finder, NewsProductDetailActivity target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
  }

  public static void reset(NewsProductDetailActivity target) {
    target.title = null;
    target.back = null;
  }
}
