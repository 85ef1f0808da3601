/*
 * Fills the city screen's cancel and complete buttons and its three number pickers by resource id
 * through Butter Knife's finder, casting each view to its field type; reset nulls the same five
 * fields.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.NumberPicker;

public class SelectCityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectCityActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
    target.complete = (TextView) view;
    // The province, city and area pickers are bound from the ids yeah, month and day, the same ids
    // the birthday screen binds to its year, month and day pickers.
    view = finder.findRequiredView(source, R.id.yeah, "field 'provincePicker'");
    target.provincePicker = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.month, "field 'cityPicker'");
    target.cityPicker = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.day, "field 'areaPicker'");
    target.areaPicker = (NumberPicker) view;
  }

  public static void reset(SelectCityActivity target) {
    target.cancel = null;
    target.complete = null;
    target.provincePicker = null;
    target.cityPicker = null;
    target.areaPicker = null;
  }
}
