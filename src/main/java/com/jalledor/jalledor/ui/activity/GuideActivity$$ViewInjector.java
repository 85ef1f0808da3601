/*
 * Binds GuideActivity's avatar image, gender options, nickname field, birthday label, complete
 * button and back view to its fields by resource id; reset nulls the same seven fields.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    target.avatar = (ImageView) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.man = (LinearLayout) finder.findRequiredView(source, R.id.man, "field 'man'");
    target.woman = (LinearLayout) finder.findRequiredView(source, R.id.woman, "field 'woman'");
    target.nickname = (EditText) finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.selectBirthday = (TextView) finder.findRequiredView(source, R.id.select_birthday, "field 'selectBirthday'");
    target.complete = (Button) finder.findRequiredView(source, R.id.complete, "field 'complete'");
    target.back = (LinearLayout) finder.findRequiredView(source, R.id.back, "field 'back'");
  }

  public static void reset(GuideActivity target) {
    target.avatar = null;
    target.man = null;
    target.woman = null;
    target.nickname = null;
    target.selectBirthday = null;
    target.complete = null;
    target.back = null;
  }
}
