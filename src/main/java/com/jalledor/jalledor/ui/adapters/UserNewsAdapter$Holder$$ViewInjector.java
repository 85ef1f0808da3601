/*
 * Binds the six views of a UserNewsAdapter.Holder from a row view by resource id, and clears them
 * again. Each findRequiredView call fails with the quoted field name when the id is absent from
 * the layout. reset sets every field back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class UserNewsAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserNewsAdapter.Holder target, Object source) {
    target.avatar = (ImageView) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.sex = (ImageView) finder.findRequiredView(source, R.id.user_sex, "field 'sex'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.news = (TextView) finder.findRequiredView(source, R.id.news, "field 'news'");
    target.newsCount = (TextView) finder.findRequiredView(source, R.id.news_count, "field 'newsCount'");
  }

  public static void reset(UserNewsAdapter.Holder target) {
    target.avatar = null;
    target.name = null;
    target.sex = null;
    target.time = null;
    target.news = null;
    target.newsCount = null;
  }
}
