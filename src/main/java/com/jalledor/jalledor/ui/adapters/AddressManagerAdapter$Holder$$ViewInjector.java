/*
 * Fills the five view fields of an address-list row holder by resource id, casting each to its
 * declared type, so the checkbox must be the app's own CheckBox class. reset sets the same five
 * fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.CheckBox;

public class AddressManagerAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressManagerAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (TextView) view;
  }

  public static void reset(AddressManagerAdapter.Holder target) {
    target.checkBox = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.edit = null;
  }
}
