/*
 * Binds the sign dialog's banner image and three text views from the inflated layout onto the
 * dialog's fields, and clears them again. Each id is looked up with findRequiredView, which fails
 * with the quoted field description if the view is absent, then cast to its field type.
 */
package com.jalledor.jalledor.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class SignDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.fragments.SignDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) view;
        view = finder.findRequiredView(source, R.id.sign_day, "field 'signDay'");
        target.signDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tomorrow, "field 'tomorrow'");
        target.tomorrow = (TextView) view;
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = (TextView) view;
    }

    /**
     * Sets the same four fields back to null, dropping the dialog's references to the views bound
     * by inject.
     */
    public static void reset(com.jalledor.jalledor.ui.fragments.SignDialog target) {
        target.back = null;
        target.signDay = null;
        target.tomorrow = null;
        target.message = null;
    }
}
