/*
 * Fills DetailsAdapter.Holder's single img field with the required product_item_img view from the
 * source, failing if it is absent. reset sets the field back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class DetailsAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final DetailsAdapter.Holder target, Object source)
    {
        target.img = ((ImageView)finder.findRequiredView(source, R.id.product_item_img, "field 'img'"));
    }
    
    public static void reset(DetailsAdapter.Holder target)
    {
        target.img = null;
    }
}
