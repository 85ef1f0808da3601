package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.NumberPicker;

/**
 * Binds the SelectBirthdayPup views. The year picker is looked up under the id yeah, and
 * findRequiredView fails if any id is missing.
 */
public class SelectBirthdayPup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectBirthdayPup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
    target.complete = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.yeah, "field 'year'");
    target.year = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (NumberPicker) view;
  }

  /**
   * Clears each view reference that inject assigned.
   */
  public static void reset(SelectBirthdayPup target) {
    target.complete = null;
    target.cancel = null;
    target.year = null;
    target.month = null;
    target.day = null;
  }
}
