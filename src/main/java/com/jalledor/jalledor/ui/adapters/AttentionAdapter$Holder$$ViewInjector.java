/*
 * Fills a follow-list row holder's avatar, name, gender icon and type views by resource id,
 * casting each to its declared type; reset sets those four fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class AttentionAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AttentionAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
  }

  public static void reset(AttentionAdapter.Holder target) {
    target.avatar = null;
    target.name = null;
    target.sex = null;
    target.type = null;
  }
}
