/*
 * Fills the four views of an order item holder by id through the ButterKnife finder, casting each
 * to its field type, and reset nulls the same four fields. In OrderItemAdapter, left and right
 * show the price and the quantity.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class OrderItemAdapter$ViewHolder$$ViewInjector {

    public static void inject(final ButterKnife.Finder finder, final OrderItemAdapter.ViewHolder target, Object source) {
        target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.left = (TextView) finder.findRequiredView(source, R.id.left, "field 'left'");
        target.right = (TextView) finder.findRequiredView(source, R.id.right, "field 'right'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    }

    public static void reset(OrderItemAdapter.ViewHolder target) {
        target.img = null;
        target.left = null;
        target.right = null;
        target.title = null;
    }
}
