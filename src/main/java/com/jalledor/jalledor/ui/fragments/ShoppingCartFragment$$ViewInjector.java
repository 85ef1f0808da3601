/*
 * Binds ShoppingCartFragment's eleven view fields to views found by id in a source object, and
 * clears them again. The fragment calls inject in onViewCreated, after inflation. After that,
 * setupViews and the click and response handlers use the navigation bar, refresh layout, list,
 * select-all box, price label, pay button, bottom bar, flipper and shop link. reset nulls the same
 * fields, so the fragment holds no views once they are released.
 */
package com.jalledor.jalledor.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ShoppingCartFragment$$ViewInjector {
  /**
   * Each id is looked up with findRequiredView, which fails naming the quoted field if the view is
   * missing. The casts must match the widget types in the layout, or a ClassCastException is
   * thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.ShoppingCartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
        target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
        target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeRefresh'");
        target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll'");
        target.checkAll = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.price_txt, "field 'priceTxt'");
        target.priceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
        target.pay = (Button) view;
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
        target.viewFlipper = (ViewFlipper) view;
    view = finder.findRequiredView(source, R.id.shop_txt, "field 'shopTxt'");
        target.shopTxt = (TextView) view;
  }

  /**
   * Clears every field that inject assigns, in the same order.
   */
  public static void reset(com.jalledor.jalledor.ui.fragments.ShoppingCartFragment target) {
    target.navigationBar = null;
    target.back = null;
    target.title = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.checkAll = null;
    target.priceTxt = null;
    target.pay = null;
    target.bottom = null;
    target.viewFlipper = null;
    target.shopTxt = null;
  }
}
