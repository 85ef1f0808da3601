/*
 * Binds the nine views of the feedback screen onto a FeedbackActivity's fields, and clears them
 * again. inject resolves the navigation bar parts and the three text inputs by resource id through
 * the ButterKnife finder and casts each view. reset sets those same fields back to null.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class FeedbackActivity$$ViewInjector
{
	public FeedbackActivity$$ViewInjector()
	{
	}

	/**
	 * Every lookup is required, so a layout missing any of these ids makes injection fail instead
	 * of leaving a field null.
	 */
	public static void inject(final ButterKnife.Finder finder, final FeedbackActivity target, final Object source)
	{
		target.right = (LinearLayout)finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
		target.back = (LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
		target.bar = (RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'bar'");
		target.rightText = (TextView)finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightText'");
		target.title = (TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
		target.leftImg = (ImageView)finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
		target.email = (EditText)finder.findRequiredView(source, R.id.email, "field 'email'");
		target.content = (EditText)finder.findRequiredView(source, R.id.content, "field 'content'");
		target.mobile = (EditText)finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
	}

	public static void reset(final FeedbackActivity target)
	{
		target.right = null;
		target.back = null;
		target.bar = null;
		target.rightText = null;
		target.title = null;
		target.leftImg = null;
		target.email = null;
		target.content = null;
		target.mobile = null;
	}
}
