/*
 * Binds the eighteen view fields of a topic card holder to views found by id in a source, and sets
 * every one of them back to null in reset.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ReviewFragmentAdapter$Holder$$ViewInjector {
  /**
   * Every lookup is required. The quoted string names the field in the error raised when an id is
   * absent from the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final ReviewFragmentAdapter.Holder target, Object source) {
    target.avatar = (ImageView) finder.findRequiredView(source, R.id.userImage, "field 'avatar'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userSex = (ImageView) finder.findRequiredView(source, R.id.userSexImage, "field 'userSex'");
    target.gridLinear = (LinearLayout) finder.findRequiredView(source, R.id.grid_linear, "field 'gridLinear'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    // The two counters use generic ids: the comment count maps to num1 and the visit count maps to
    // num2.
    target.commentsCount = (TextView) finder.findRequiredView(source, R.id.num1, "field 'commentsCount'");
    target.visitCount = (TextView) finder.findRequiredView(source, R.id.num2, "field 'visitCount'");
    target.location = (TextView) finder.findRequiredView(source, R.id.location, "field 'location'");
    target.ageItem = (LinearLayout) finder.findRequiredView(source, R.id.age_item, "field 'ageItem'");
    target.age = (TextView) finder.findRequiredView(source, R.id.age, "field 'age'");
    target.emotional = (TextView) finder.findRequiredView(source, R.id.emotional, "field 'emotional'");
    target.tag = (TextView) finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.video = (RelativeLayout) finder.findRequiredView(source, R.id.video, "field 'video'");
    target.videoBack = (ImageView) finder.findRequiredView(source, R.id.video_back, "field 'videoBack'");
    target.bottom = (LinearLayout) finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.userNameBelow = (LinearLayout) finder.findRequiredView(source, R.id.user_name_below, "field 'userNameBelow'");
    // divider is kept as a plain View, so it gets no cast, unlike the other fields.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  /**
   * Clears every field so the holder no longer references the card's views; inject must run again
   * before the fields are read.
   */
  public static void reset(ReviewFragmentAdapter.Holder target) {
    target.avatar = null;
    target.userName = null;
    target.userSex = null;
    target.gridLinear = null;
    target.content = null;
    target.time = null;
    target.commentsCount = null;
    target.visitCount = null;
    target.location = null;
    target.ageItem = null;
    target.age = null;
    target.emotional = null;
    target.tag = null;
    target.video = null;
    target.videoBack = null;
    target.bottom = null;
    target.userNameBelow = null;
    target.divider = null;
  }
}
