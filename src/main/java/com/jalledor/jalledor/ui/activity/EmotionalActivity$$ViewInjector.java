/*
 * Binds the thirteen views of the emotional-state screen onto an EmotionalActivity's fields, and
 * clears them again. inject resolves the navigation bar parts, the radio group, and three item
 * layouts, each with its image, by resource id through the ButterKnife finder and casts each view.
 * reset sets every one of those fields back to null. Both must name the same fields, or one
 * injected view would outlive reset.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class EmotionalActivity$$ViewInjector
{
	public EmotionalActivity$$ViewInjector()
	{
	}

	/**
	 * Every lookup is required. A layout missing any of these ids makes injection fail rather than
	 * leave a field null.
	 */
	public static void inject(final ButterKnife.Finder finder, final EmotionalActivity target, final Object source)
	{
		target.navigationBar = (RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
		target.back = (LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'");
		target.title = (TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'");
		target.right = (LinearLayout)finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'");
		target.leftImg = (ImageView)finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'");
		target.rightText = (TextView)finder.findRequiredView(source, R.id.navigationbar_right_text, "field 'rightText'");
		target.radioGroup = (RadioGroup)finder.findRequiredView(source, R.id.radio_emotional, "field 'radioGroup'");
		target.singleItem = (RelativeLayout)finder.findRequiredView(source, R.id.single_item, "field 'singleItem'");
		target.single = (ImageView)finder.findRequiredView(source, R.id.single, "field 'single'");
		target.madlyItem = (RelativeLayout)finder.findRequiredView(source, R.id.madly_item, "field 'madlyItem'");
		target.madly = (ImageView)finder.findRequiredView(source, R.id.madly, "field 'madly'");
		target.marriedItem = (RelativeLayout)finder.findRequiredView(source, R.id.married_item, "field 'marriedItem'");
		target.married = (ImageView)finder.findRequiredView(source, R.id.married, "field 'married'");
	}

	public static void reset(final EmotionalActivity target)
	{
		target.navigationBar = null;
		target.back = null;
		target.title = null;
		target.right = null;
		target.leftImg = null;
		target.rightText = null;
		target.radioGroup = null;
		target.singleItem = null;
		target.single = null;
		target.madlyItem = null;
		target.madly = null;
		target.marriedItem = null;
		target.married = null;
	}
}
