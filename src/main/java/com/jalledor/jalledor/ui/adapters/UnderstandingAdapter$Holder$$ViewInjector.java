/*
 * Binds the views of one inflated topic row to the fields of UnderstandingAdapter.Holder, and
 * clears them again. The Holder constructor calls ButterKnife.inject, which reaches inject with a
 * Finder and the row view as source. Each lookup goes by resource id, and the result is cast to
 * the field's declared widget type. reset sets the same eighteen fields back to null, so the
 * holder then refers to no view and must be injected again before use.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class UnderstandingAdapter$Holder$$ViewInjector {
    /**
     * Every lookup is required. With ButterKnife's findRequiredView, an id absent from the row
     * layout raises an exception whose message carries the quoted field description, so the layout
     * passed to UnderstandingAdapter must contain all eighteen ids. A view of a different class
     * fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, UnderstandingAdapter.Holder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userImage, "field 'avatar'");
        target.avatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = (TextView) view;
        view = finder.findRequiredView(source, R.id.userSexImage, "field 'userSex'");
        target.userSex = (ImageView) view;
        view = finder.findRequiredView(source, R.id.grid_linear, "field 'gridLinear'");
        target.gridLinear = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        // The ids num1 and num2 feed commentsCount and visitCount, and the adapter writes the
        // comment count and the visit count into them, so swapping the ids swaps the numbers on
        // screen.
        view = finder.findRequiredView(source, R.id.num1, "field 'commentsCount'");
        target.commentsCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.num2, "field 'visitCount'");
        target.visitCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.location, "field 'location'");
        target.location = (TextView) view;
        view = finder.findRequiredView(source, R.id.age_item, "field 'ageItem'");
        target.ageItem = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = (TextView) view;
        view = finder.findRequiredView(source, R.id.emotional, "field 'emotional'");
        target.emotional = (TextView) view;
        view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
        target.tag = (TextView) view;
        view = finder.findRequiredView(source, R.id.video, "field 'video'");
        target.video = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.video_back, "field 'videoBack'");
        target.videoBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.user_name_below, "field 'userNameBelow'");
        target.userNameBelow = (LinearLayout) view;
        // divider stays a plain View with no cast, since the adapter only toggles its visibility.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
    }

    public static void reset(UnderstandingAdapter.Holder target) {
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
