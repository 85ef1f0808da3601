/*
 * Binds the two child views of a FoundGridAdapter.ViewHolder by resource id through ButterKnife's
 * Finder, and clears them again in reset.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.gif.ImageViewEx;

public class FoundGridAdapter$ViewHolder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final FoundGridAdapter.ViewHolder target, Object source) {
        View view;
        // The label passed to findRequiredView names the target field in the Finder's error when
        // the id is absent; each result is cast to the field's type.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = (ImageViewEx) view;
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = (TextView) view;
    }

    public static void reset(FoundGridAdapter.ViewHolder target) {
        target.img = null;
        target.count = null;
    }
}
