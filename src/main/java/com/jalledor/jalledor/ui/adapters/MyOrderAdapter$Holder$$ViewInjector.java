/*
 * Binds and clears the five views of an order row holder. inject looks up each view by id in
 * source through the ButterKnife finder and casts it to the field's type. reset nulls the same
 * five fields.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class MyOrderAdapter$Holder$$ViewInjector {

    /**
     * findRequiredView fails when source lacks an id, and the text passed with it names the field.
     * The order_number view fills orderNumber, and orderPlayMoney fills orderMoney.
     */
    public static void inject(final ButterKnife.Finder finder, final MyOrderAdapter.Holder target, Object source) {
        target.orderNumber = (TextView) finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
        target.orderStatus = (TextView) finder.findRequiredView(source, R.id.orderStatus, "field 'orderStatus'");
        target.orderTime = (TextView) finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
        target.orderMoney = (TextView) finder.findRequiredView(source, R.id.orderPlayMoney, "field 'orderMoney'");
        target.item = (LinearLayout) finder.findRequiredView(source, R.id.item, "field 'item'");
    }

    public static void reset(MyOrderAdapter.Holder target) {
        target.orderNumber = null;
        target.orderStatus = null;
        target.orderTime = null;
        target.orderMoney = null;
        target.item = null;
    }
}
