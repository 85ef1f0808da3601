/*
 * Binds ApplyFreeActivity's twelve view fields to their layout ids through one reused View local,
 * and clears them again in reset. The fields cover the navigation bar, the apply button, an icon
 * image, price and number labels, consignee name, phone and address, and a process image.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ApplyFreeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ApplyFreeActivity target, Object source) {
    // Each lookup fails, naming the quoted field, if its id is missing. The cast fails if the
    // widget type differs.
    View view;
    // appTitle reads R.id.title, while title reads R.id.navigationbar_title; they are two
    // different views.
    view = finder.findRequiredView(source, R.id.title, "field 'appTitle'");
    target.appTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.apply = (Button) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
    target.bar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_img, "field 'iconImg'");
    target.iconImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) view;
    view = finder.findRequiredView(source, R.id.consignee, "field 'consignee'");
    target.consignee = (TextView) view;
    view = finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.mobilePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_process, "field 'imgProcess'");
    target.imgProcess = (ImageView) view;
  }

  public static void reset(ApplyFreeActivity target) {
    // Sets every bound field back to null, matching the twelve assignments in inject.
    target.appTitle = null;
    target.apply = null;
    target.back = null;
    target.bar = null;
    target.title = null;
    target.iconImg = null;
    target.price = null;
    target.number = null;
    target.consignee = null;
    target.mobilePhone = null;
    target.address = null;
    target.imgProcess = null;
  }
}
