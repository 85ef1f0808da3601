/*
 * Copies views out of the inflated layout into UserEditActivity's package-private fields, and
 * clears them again. inject looks up each required id through the ButterKnife finder and casts the
 * result to the field's widget type. reset sets the same eighteen fields back to null. inject must
 * run after the layout is set, because every lookup is required, and the fields are usable only
 * between inject and reset.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class UserEditActivity$$ViewInjector
{
    /**
     * source is the object the finder searches, such as the activity itself when
     * ButterKnife.inject(this) is called. Each findRequiredView call passes a label naming its
     * target field, which ButterKnife puts in its error when the id is absent. A layout that lacks
     * any of these ids therefore fails here instead of leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, UserEditActivity target, Object source)
    {
        // Each cast must match the widget type in the layout; a view of another type throws
        // ClassCastException during injection.
        target.title = ((TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'"));
        target.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
        target.navigationBar = ((RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"));
        target.right = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_right, "field 'right'"));
        target.settingAvatar = ((LinearLayout)finder.findRequiredView(source, R.id.setting_avatar, "field 'settingAvatar'"));
        target.avatar = ((ImageView)finder.findRequiredView(source, R.id.photoImage, "field 'avatar'"));
        target.nickName = ((EditText)finder.findRequiredView(source, R.id.nickname, "field 'nickName'"));
        target.female = ((RadioButton)finder.findRequiredView(source, R.id.radioFemale, "field 'female'"));
        target.male = ((RadioButton)finder.findRequiredView(source, R.id.radioMale, "field 'male'"));
        target.ageItem = ((LinearLayout)finder.findRequiredView(source, R.id.age_item, "field 'ageItem'"));
        target.age = ((TextView)finder.findRequiredView(source, R.id.age, "field 'age'"));
        target.emotionalItem = ((LinearLayout)finder.findRequiredView(source, R.id.emotional_item, "field 'emotionalItem'"));
        target.emotional = ((TextView)finder.findRequiredView(source, R.id.emotional, "field 'emotional'"));
        target.constellationItem = ((LinearLayout)finder.findRequiredView(source, R.id.constellation_item, "field 'constellationItem'"));
        target.constellation = ((TextView)finder.findRequiredView(source, R.id.constellation, "field 'constellation'"));
        target.sexSelect = ((RadioGroup)finder.findRequiredView(source, R.id.sex_select, "field 'sexSelect'"));
        target.addressManager = ((TextView)finder.findRequiredView(source, R.id.address_manager, "field 'addressManager'"));
        target.leftImg = ((ImageView)finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'"));
    }

    /**
     * Drops every view reference so the target no longer holds the view hierarchy; any of these
     * fields read afterwards is null.
     */
    public static void reset(UserEditActivity target)
    {
        target.title = null;
        target.back = null;
        target.navigationBar = null;
        target.right = null;
        target.settingAvatar = null;
        target.avatar = null;
        target.nickName = null;
        target.female = null;
        target.male = null;
        target.ageItem = null;
        target.age = null;
        target.emotionalItem = null;
        target.emotional = null;
        target.constellationItem = null;
        target.constellation = null;
        target.sexSelect = null;
        target.addressManager = null;
        target.leftImg = null;
    }
}
