/*
 * Binds the six views of an application row (icon image, title, market price, creation time, total
 * and action button) from the source by id into a MyApplyAdapter.Holder; reset nulls each one.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class MyApplyAdapter$Holder$$ViewInjector {
  /**
   * Any missing id makes findRequiredView fail with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final MyApplyAdapter.Holder target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.icon_img, "field 'imageView'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.price = (TextView) finder.findRequiredView(source, R.id.marketPrice, "field 'price'");
    target.time = (TextView) finder.findRequiredView(source, R.id.created_time, "field 'time'");
    target.total = (TextView) finder.findRequiredView(source, R.id.total, "field 'total'");
    target.btn = (TextView) finder.findRequiredView(source, R.id.btn, "field 'btn'");
  }

  public static void reset(MyApplyAdapter.Holder target) {
    target.imageView = null;
    target.title = null;
    target.price = null;
    target.time = null;
    target.total = null;
    target.btn = null;
  }
}
