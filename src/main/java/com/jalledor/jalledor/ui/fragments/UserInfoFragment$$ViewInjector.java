/*
 * Wires each of the fragment's six view fields to the view found under its layout id in the given
 * source, and clears them again. inject looks up every id with findRequiredView, which throws when
 * the id is missing and uses the quoted description to name the field, then casts the view to the
 * field's type. reset sets all six back to null so the fragment no longer holds views from a
 * discarded layout.
 */
package com.jalledor.jalledor.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.MyListView;

/**
 * Method for injecting views from ButterKnife's code generation.
 */
public class UserInfoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserInfoFragment target, Object source) {
                View view;
        view = finder.findRequiredView(source, R.id.myImageView, "field 'avatar'");
        target.avatar = (ImageView) view;
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = (TextView) view;
        view = finder.findRequiredView(source, R.id.privateCenterInfo, "field 'userCenterInfo'");
        target.userCenterInfo = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.my_list, "field 'myListView'");
        target.myListView = (MyListView) view;
        view = finder.findRequiredView(source, R.id.order_item, "field 'orderItem'");
        target.orderItem = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.edit_txt, "field 'editTxt'");
        target.editTxt = (TextView) view;
    }

    public static void reset(UserInfoFragment target) {
                target.avatar = null;
        target.userName = null;
        target.userCenterInfo = null;
        target.myListView = null;
        target.orderItem = null;
        target.editTxt = null;
        }
}
