/*
 * Binds PayDetailActivity's fifteen views by id from source: the navigation bar, order header,
 * item container, price lines and the two action buttons. reset nulls the same fields.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class PayDetailActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout set before injection must contain all fifteen ids. The
   * casts expect item to be a LinearLayout, into which PayDetailActivity adds one row per order
   * item.
   */
  public static void inject(ButterKnife.Finder finder, PayDetailActivity target, Object source) {
    target.bar = (RelativeLayout) finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.title = (TextView) finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.leftImg = (ImageView) finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.orderNumber = (TextView) finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.address = (TextView) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.item = (LinearLayout) finder.findRequiredView(source, R.id.item, "field 'item'");
    target.payType = (TextView) finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.carriagePrice = (TextView) finder.findRequiredView(source, R.id.carriage_price, "field 'carriagePrice'");
    target.totalPrice = (TextView) finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.checkLogisticsLeft = (TextView) finder.findRequiredView(source, R.id.check_logistics_left,
        "field 'checkLogisticsLeft'");
    target.checkLogistics = (TextView) finder.findRequiredView(source, R.id.check_logistics, "field 'checkLogistics'");
  }

  /**
   * Any access to these fields after this call sees null.
   */
  public static void reset(PayDetailActivity target) {
    target.bar = null;
    target.back = null;
    target.title = null;
    target.leftImg = null;
    target.orderNumber = null;
    target.state = null;
    target.time = null;
    target.address = null;
    target.item = null;
    target.payType = null;
    target.price = null;
    target.carriagePrice = null;
    target.totalPrice = null;
    target.checkLogisticsLeft = null;
    target.checkLogistics = null;
  }
}
