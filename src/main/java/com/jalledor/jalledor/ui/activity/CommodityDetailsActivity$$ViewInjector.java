/*
 * Binds the twelve view fields of CommodityDetailsActivity to views looked up by resource id, and
 * clears them again. inject asks the ButterKnife finder for each id, casts the view to the field's
 * widget type and stores it on the activity. reset sets each of those same fields back to null, so
 * the activity no longer holds its views.
 */
package com.jalledor.jalledor.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CommodityDetailsActivity$$ViewInjector
{
    /**
     * The last argument names the field, so an error for an id that is not found in source says
     * which field it was for. Each cast must match the widget used for that id in the layout, or a
     * ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final CommodityDetailsActivity activity, Object source)
    {
        activity.title = ((TextView)finder.findRequiredView(source, R.id.navigationbar_title, "field 'title'"));
        activity.back = ((LinearLayout)finder.findRequiredView(source, R.id.navigationbar_left, "field 'back'"));
        activity.navigation_bar = ((RelativeLayout)finder.findRequiredView(source, R.id.navigation_bar, "field 'navigation_bar'"));
        // The field names do not follow the ids: right is the cart button and middle is the
        // collect button, and each has its own icon field.
        activity.right = ((LinearLayout)finder.findRequiredView(source, R.id.cart, "field 'right'"));
        activity.rightImg = ((ImageView)finder.findRequiredView(source, R.id.cart_icon, "field 'rightImg'"));
        activity.leftImg = ((ImageView)finder.findRequiredView(source, R.id.navigationbar_left_image, "field 'leftImg'"));
        activity.productBuy = ((Button)finder.findRequiredView(source, R.id.product_buy, "field 'productBuy'"));
        activity.middle = ((LinearLayout)finder.findRequiredView(source, R.id.collect_btn, "field 'middle'"));
        activity.middleImg = ((ImageView)finder.findRequiredView(source, R.id.collect_icon, "field 'middleImg'"));
        activity.addCart = ((Button)finder.findRequiredView(source, R.id.product_add_cart, "field 'addCart'"));
        activity.measured = ((ImageView)finder.findRequiredView(source, R.id.measured, "field 'measured'"));
        activity.list_view = ((ListView)finder.findRequiredView(source, R.id.list_view, "field 'list_view'"));
    }

    /**
     * This clears the same twelve fields that inject sets. A field added to inject needs a
     * matching null here.
     */
    public static void reset(CommodityDetailsActivity activity)
    {
        activity.title = null;
        activity.back = null;
        activity.navigation_bar = null;
        activity.right = null;
        activity.rightImg = null;
        activity.leftImg = null;
        activity.productBuy = null;
        activity.middle = null;
        activity.middleImg = null;
        activity.addCart = null;
        activity.measured = null;
        activity.list_view = null;
    }
}
