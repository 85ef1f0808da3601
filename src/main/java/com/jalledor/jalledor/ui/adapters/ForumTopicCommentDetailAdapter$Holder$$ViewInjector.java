/*
 * Binds the twelve ForumTopicCommentDetailAdapter.Holder fields to views found by id in the
 * source, and clears them again. inject calls findRequiredView once per field and casts the result
 * to ImageView, TextView, LinearLayout or MyListView, passing a description string that names the
 * field. reset sets every field back to null so the holder stops referencing the row's views.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.MyListView;

public class ForumTopicCommentDetailAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ForumTopicCommentDetailAdapter.Holder target, Object source) {
    target.avatar = (ImageView) finder.findRequiredView(source, R.id.toUserIcon, "field 'avatar'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.toUserName, "field 'userName'");
    target.userSex = (ImageView) finder.findRequiredView(source, R.id.toUserGenderIcon, "field 'userSex'");
    target.owner = (TextView) finder.findRequiredView(source, R.id.tiezi_content_owner2, "field 'owner'");
    target.time = (TextView) finder.findRequiredView(source, R.id.tiezi_content_time, "field 'time'");
    target.content = (TextView) finder.findRequiredView(source, R.id.tiezi_content_text, "field 'content'");
    target.emotional = (TextView) finder.findRequiredView(source, R.id.emotional, "field 'emotional'");
    target.personal = (TextView) finder.findRequiredView(source, R.id.personal, "field 'personal'");
    // imagesLayout is bound to the forumImg1 id, while avatar, userName and userSex use the toUser
    // ids.
    target.imagesLayout = (LinearLayout) finder.findRequiredView(source, R.id.forumImg1, "field 'imagesLayout'");
    target.repliesList = (MyListView) finder.findRequiredView(source, R.id.repliesList, "field 'repliesList'");
    target.reply = (TextView) finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.age = (TextView) finder.findRequiredView(source, R.id.age, "field 'age'");
  }

  public static void reset(ForumTopicCommentDetailAdapter.Holder target) {
    target.avatar = null;
    target.userName = null;
    target.userSex = null;
    target.owner = null;
    target.time = null;
    target.content = null;
    target.emotional = null;
    target.personal = null;
    target.imagesLayout = null;
    target.repliesList = null;
    target.reply = null;
    target.age = null;
  }
}
