/*
 * Looks up the image, title and price views of a WithProductAdapter.Holder by resource id and
 * assigns them, failing with the quoted field name when an id is missing. reset nulls all three
 * fields.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class WithProductAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WithProductAdapter.Holder target, Object source) {
    target.img = (ImageView) finder.findRequiredView(source, R.id.product_shoping_image, "field 'img'");
    target.title = (TextView) finder.findRequiredView(source, R.id.product_shoping_title, "field 'title'");
    target.price = (TextView) finder.findRequiredView(source, R.id.product_shoping_price, "field 'price'");
  }

  public static void reset(WithProductAdapter.Holder target) {
    target.img = null;
    target.title = null;
    target.price = null;
  }
}
