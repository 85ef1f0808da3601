/*
 * Binds ForumDetailImageAdapter.Holder fields to views. inject looks up the required img and title
 * views by id in the source and casts them into the holder, and reset sets both fields back to
 * null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ForumDetailImageAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ForumDetailImageAdapter.Holder target, Object source) {
    target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
  }

  public static void reset(ForumDetailImageAdapter.Holder target) {
    target.img = null;
    target.title = null;
  }
}
