/*
 * Binds CheckLogisticsAdapter.Holder to a row view. It looks up the required is_view and content
 * text views and stores them as isView and content, and reset clears both references to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CheckLogisticsAdapter$Holder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final CheckLogisticsAdapter.Holder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.is_view, "field 'isView'");

        target.isView = (TextView) view;view = finder.findRequiredView(source, R.id.content, "field 'content'");

        target.content = (TextView) view;
    }

    public static void reset(CheckLogisticsAdapter.Holder target) {

        target.isView = null;target.content = null;

    }
}
