/*
 * Fills the eight view fields of a ShoppingCartAdapter.Holder from source by id through
 * ButterKnife's Finder and clears them in reset. The checkbox field has the app's own CheckBox
 * type, not the platform one, so the view at R.id.check_item must be of that class for the cast to
 * succeed.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.CheckBox;

public class ShoppingCartAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShoppingCartAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_item, "field 'checkItem'");
    target.checkItem = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.shop_icon, "field 'shopIcon'");
    target.shopIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.subtract, "field 'subtract'");
    target.subtract = (TextView) view;
    view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
    target.plus = (TextView) view;
    // Field and id names differ here: the view at R.id.shop_number is stored in number.
    view = finder.findRequiredView(source, R.id.shop_number, "field 'number'");
    target.number = (TextView) view;
    // chB is cast to LinearLayout, so the view at R.id.ch_b must be one or a subclass of it.
    view = finder.findRequiredView(source, R.id.ch_b, "field 'chB'");
    target.chB = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order.
   */
  public static void reset(ShoppingCartAdapter.Holder target) {
    target.checkItem = null;
    target.shopIcon = null;
    target.title = null;
    target.price = null;
    target.subtract = null;
    target.plus = null;
    target.number = null;
    target.chB = null;
  }
}
