/*
 * Looks up the six views of a FreeAdapter.Holder in source by id via ButterKnife's Finder, casts
 * each to its field's type, and nulls all six in reset so the holder stops referencing the views.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class FreeAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FreeAdapter.Holder target, Object source) {
    View view;
    // Every lookup is required: an absent id makes the Finder fail rather than leave the field
    // null, and the string only names the field in that failure.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.picked_up, "field 'pickedUp'");
    target.pickedUp = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = (TextView) view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = (TextView) view;
    view = finder.findRequiredView(source, R.id.hint_txt, "field 'hintTxt'");
    target.hintTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) view;
  }

  /**
   * Call once the holder's views are no longer in use; afterwards every field reads null until
   * inject runs again.
   */
  public static void reset(FreeAdapter.Holder target) {
    target.img = null;
    target.pickedUp = null;
    target.btn = null;
    target.hint = null;
    target.hintTxt = null;
    target.rl = null;
  }
}
