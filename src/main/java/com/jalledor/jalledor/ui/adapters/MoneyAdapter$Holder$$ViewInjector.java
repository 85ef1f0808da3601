/*
 * Looks up the title and price TextViews of a wallet entry row by id into a MoneyAdapter.Holder,
 * and nulls both in reset.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class MoneyAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoneyAdapter.Holder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
  }

  public static void reset(MoneyAdapter.Holder target) {
    target.title = null;
    target.price = null;
  }
}
