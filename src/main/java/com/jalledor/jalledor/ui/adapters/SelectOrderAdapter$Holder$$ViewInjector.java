/*
 * Binds and unbinds the five view fields of a SelectOrderAdapter.Holder. inject looks up each view
 * by its resource id in source through the finder and casts it into the matching field. reset sets
 * every field back to null so the holder no longer refers to those views.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class SelectOrderAdapter$Holder$$ViewInjector
{
    /**
     * Each lookup is required, and the text argument names the field in the error raised when that
     * id is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final SelectOrderAdapter.Holder target, Object source)
    {
        target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.contentShop = (TextView) finder.findRequiredView(source, R.id.content_shop, "field 'contentShop'");
        target.priceNum = (TextView) finder.findRequiredView(source, R.id.price_num, "field 'priceNum'");
        target.sizeColor = (TextView) finder.findRequiredView(source, R.id.size_color, "field 'sizeColor'");
        target.count = (TextView) finder.findRequiredView(source, R.id.count, "field 'count'");
    }

    public static void reset(SelectOrderAdapter.Holder target)
    {
        target.img = null;
        target.contentShop = null;
        target.priceNum = null;
        target.sizeColor = null;
        target.count = null;
    }
}
