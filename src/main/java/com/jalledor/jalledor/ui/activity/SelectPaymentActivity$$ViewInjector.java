/*
 * Binds the view fields of a SelectPaymentActivity to views looked up by id in a source object,
 * and unbinds them again. inject must run before the activity touches any of these fields, and
 * reset sets each one back to null so the activity no longer holds the views.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.MyListView;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class SelectPaymentActivity$$ViewInjector {
  /**
   * Looks up each of the twelve ids with findRequiredView, which fails with the quoted field
   * description when an id is absent, then casts the view to the field's declared type. A layout
   * whose view has a different class makes that cast throw ClassCastException, e.g. R.id.pay_type
   * must resolve to a RadioGroup.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.SelectPaymentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.bar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'");
    target.contentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (MyListView) view;
    view = finder.findRequiredView(source, R.id.mick_price, "field 'mickPrice'");
    target.mickPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.carriage_price, "field 'costPrice'");
    target.costPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.payType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.courier_type, "field 'courierType'");
    target.courierType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.go_pay, "field 'goPay'");
    target.goPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.leftImg = (ImageView) view;
  }

  /**
   * Nulls exactly the twelve fields that inject assigned, so any later access to them in the
   * activity sees null until inject runs again.
   */
  public static void reset(com.jalledor.jalledor.ui.activity.SelectPaymentActivity target) {
    target.back = null;
    target.bar = null;
    target.title = null;
    target.contentTitle = null;
    target.listView = null;
    target.mickPrice = null;
    target.costPrice = null;
    target.payType = null;
    target.courierType = null;
    target.price = null;
    target.goPay = null;
    target.leftImg = null;
  }
}
