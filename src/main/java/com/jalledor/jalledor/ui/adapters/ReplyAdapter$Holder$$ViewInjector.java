/*
 * Binds the three text views of a reply row holder to views found by id in a source, and sets them
 * back to null in reset.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ReplyAdapter$Holder$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of the three ids fails here instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final ReplyAdapter.Holder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
  }

  public static void reset(ReplyAdapter.Holder target) {
    target.title = null;
    target.content = null;
    target.time = null;
  }
}
