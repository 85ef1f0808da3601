/*
 * Binds the main screen's bottom navigation views and unread badge to the activity's fields, and
 * clears them again. inject requires each of seven ids in the source and casts it to LinearLayout
 * or, for the badge, TextView; reset nulls the same seven fields.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class MainActivity$$ViewInjector {
  /**
   * Field names differ from id names, for example home_view fills classroomView and fand_view
   * fills foundView, so go by the quoted field strings when renaming either side.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fand_view, "field 'foundView'");
    target.foundView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_view, "field 'classroomView'");
    target.classroomView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mall_view, "field 'shopView'");
    target.shopView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mold_view, "field 'typeView'");
    target.typeView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.own_view, "field 'userInfo'");
    target.userInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.red_icon, "field 'unreadBadge'");
    target.unreadBadge = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopping_cart, "field 'shoppingCart'");
    target.shoppingCart = (LinearLayout) view;
  }
  public static void reset(com.jalledor.jalledor.ui.activity.MainActivity target) {
    target.foundView = null;
    target.classroomView = null;
    target.shopView = null;
    target.typeView = null;
    target.userInfo = null;
    target.unreadBadge = null;
    target.shoppingCart = null;
  }
}
