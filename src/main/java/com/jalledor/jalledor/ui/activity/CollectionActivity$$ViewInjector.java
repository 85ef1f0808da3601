/*
 * Binds the view fields of CollectionActivity to views found by id in a given source, and later
 * clears them. The inject method looks up each required view and casts it to the field's type. The
 * reset method nulls the same five fields, so the activity stops holding those views.
 */
package com.jalledor.jalledor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CollectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.activity.CollectionActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is missing, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    // The cast fails at runtime if the layout gives this id a different view type.
    target.back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_content, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.leftImg = (ImageView) view;
  }

  public static void reset(com.jalledor.jalledor.ui.activity.CollectionActivity target) {
    target.back = null;
    target.title = null;
    target.navigationBar = null;
    target.frameLayout = null;
    target.leftImg = null;
  }
}
