/*
 * Binds the withdrawal screen's ten view fields to views found by resource id, and clears them
 * again. inject looks up each id through the given finder against the source and casts the view to
 * the field's declared widget type. reset sets every one of those same fields back to null, so the
 * activity no longer holds the views.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class WithdrawalsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids stops
   * injection there, with the quoted field description naming the missing view. A view of another
   * class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final WithdrawalsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.leftImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.bar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (EditText) view;
    view = finder.findRequiredView(source, R.id.zhifubao, "field 'zhifubao'");
    target.zhifubao = (EditText) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.withdrawals, "field 'withdrawals'");
    target.withdrawals = (Button) view;
    view = finder.findRequiredView(source, R.id.withdrawals_hint, "field 'hint'");
    target.hint = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigned, in the same order.
   */
  public static void reset(WithdrawalsActivity target) {
    target.back = null;
    target.title = null;
    target.leftImg = null;
    target.bar = null;
    target.price = null;
    target.zhifubao = null;
    target.name = null;
    target.mobile = null;
    target.withdrawals = null;
    target.hint = null;
  }
}
