/*
 * Binds the dot, title, time and content views of a SystemAdapter.Holder by id with ButterKnife's
 * Finder, casting each lookup inline, and sets them back to null in reset.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class SystemAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SystemAdapter.Holder target, Object source) {
    // Each id must exist in source; a missing one makes findRequiredView fail instead of leaving
    // the field null.
    target.dot = (ImageView) finder.findRequiredView(source, R.id.dot, "field 'dot'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
  }

  public static void reset(SystemAdapter.Holder target) {
    target.dot = null;
    target.title = null;
    target.time = null;
    target.content = null;
  }
}
