/*
 * Binds the views of AddressActivity's layout to its fields and clears them again. inject looks up
 * each view by resource id through the ButterKnife finder, casts it to the field's widget type and
 * assigns it directly. This direct assignment works because the target fields are package-private
 * and in the same package. reset sets each of those thirteen fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class AddressActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the target field, which ButterKnife puts
   * in the error it raises when source has no view with that id. A missing view therefore fails
   * here rather than later as a null field, and a cast fails if the layout declares the id on a
   * different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.AddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigation_bar'");
    target.navigation_bar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
    target.right = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightTxt'");
    target.rightTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.leftImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.consignee, "field 'consignee'");
    target.consignee = (EditText) view;
    view = finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.mobilePhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.address, "field 'addressEditor'");
    target.addressEditor = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_address, "field 'settingAddress'");
    target.settingAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete_address, "field 'deleteAddress'");
    target.deleteAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_select_city, "field 'itemSelectCity'");
    target.itemSelectCity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.select_city, "field 'selectCity'");
    target.selectCity = (TextView) view;
  }

  /**
   * Drops every view reference so the activity no longer holds its views; the fields must be
   * injected again before any of them is used.
   */
  public static void reset(com.jalledor.jalledor.ui.activity.AddressActivity target) {
    target.title = null;
    target.back = null;
    target.navigation_bar = null;
    target.right = null;
    target.rightTxt = null;
    target.leftImg = null;
    target.consignee = null;
    target.mobilePhone = null;
    target.addressEditor = null;
    target.settingAddress = null;
    target.deleteAddress = null;
    target.itemSelectCity = null;
    target.selectCity = null;
  }
}
