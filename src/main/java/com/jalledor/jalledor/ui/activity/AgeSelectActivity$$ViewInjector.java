/*
 * Binds AgeSelectActivity's view fields to their layout ids and clears them again. inject looks up
 * each id in source and casts the result to the field's widget type, covering the navigation bar,
 * the age and constellation labels, and three NumberPicker fields. reset sets the same eleven
 * fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.NumberPicker;

public class AgeSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AgeSelectActivity target, Object source) {
    // findRequiredView fails with an error naming the quoted field when an id is absent. The
    // layout must therefore contain each of these ids with a matching widget type.
    target.title = (TextView) finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
    target.leftImg = (ImageView) finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
    target.right = (LinearLayout) finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
    target.navigation_bar = (RelativeLayout) finder.findRequiredView(source, R.id.navigation_bar, "field 'navigation_bar'");
    target.rightText = (TextView) finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightText'");
    target.age = (TextView) finder.findRequiredView(source, R.id.age, "field 'age'");
    target.constellation = (TextView) finder.findRequiredView(source, R.id.constellation, "field 'constellation'");
    target.yeah = (NumberPicker) finder.findRequiredView(source, R.id.yeah, "field 'yeah'");
    target.month = (NumberPicker) finder.findRequiredView(source, R.id.month, "field 'month'");
    target.day = (NumberPicker) finder.findRequiredView(source, R.id.day, "field 'day'");
  }

  public static void reset(AgeSelectActivity target) {
    // Drops every view reference so the activity no longer holds them.
    target.title = null;
    target.back = null;
    target.leftImg = null;
    target.right = null;
    target.navigation_bar = null;
    target.rightText = null;
    target.age = null;
    target.constellation = null;
    target.yeah = null;
    target.month = null;
    target.day = null;
  }
}
