/*
 * Binds CollectionAdapter.Holder to a cell view. Each of its six required views is looked up by id
 * and cast to its field's type, and reset sets all six fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CollectionAdapter$Holder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final CollectionAdapter.Holder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.click, "field 'click'");

        target.click = (LinearLayout) view;view = finder.findRequiredView(source, R.id.img, "field 'img'");

        target.img = (ImageView) view;view = finder.findRequiredView(source, R.id.title, "field 'title'");

        target.title = (TextView) view;view = finder.findRequiredView(source, R.id.price, "field 'price'");

        // The select field takes the view with id leading, not a view named after the field.
        target.price = (TextView) view;view = finder.findRequiredView(source, R.id.leading, "field 'select'");

        target.select = (RelativeLayout) view;view = finder.findRequiredView(source, R.id.shop_number, "field 'shopNumber'");

        target.shopNumber = (TextView) view;
    }

    public static void reset(CollectionAdapter.Holder target) {

        target.click = null;target.img = null;target.title = null;target.price = null;target.select = null;target.shopNumber = null;

    }
}
