/*
 * Binds the six view fields of a ShopAdapter.ViewHolder. inject finds each view by resource id in
 * source through the finder and casts it to the field's type. reset nulls all six so the holder no
 * longer refers to them.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ShopAdapter$ViewHolder$$ViewInjector
{
    /**
     * Every lookup is required and names its field in the error raised when the id is absent.
     */
    public static void inject(ButterKnife.Finder finder, final ShopAdapter.ViewHolder target, Object source)
    {
        target.itemTitle = (TextView) finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
        target.item = (LinearLayout) finder.findRequiredView(source, R.id.item, "field 'item'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.subTitle = (TextView) finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'");
        target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
    }

    public static void reset(ShopAdapter.ViewHolder target)
    {
        target.itemTitle = null;
        target.item = null;
        target.title = null;
        target.img = null;
        target.subTitle = null;
        target.price = null;
    }
}
