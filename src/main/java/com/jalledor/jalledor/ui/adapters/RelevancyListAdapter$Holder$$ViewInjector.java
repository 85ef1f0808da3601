/*
 * Binds a related-product row holder's img, title and price views by id through the ButterKnife
 * finder, casting each to its field type. reset nulls those three fields.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class RelevancyListAdapter$Holder$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final RelevancyListAdapter.Holder target, Object source) {
        target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
    }

    public static void reset(RelevancyListAdapter.Holder target) {
        target.img = null;
        target.title = null;
        target.price = null;
    }
}
