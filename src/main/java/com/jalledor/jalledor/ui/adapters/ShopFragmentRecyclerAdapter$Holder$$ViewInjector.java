/*
 * Sets a ShopFragmentRecyclerAdapter.Holder's img field from the view with id photo in source,
 * found through the finder. reset sets the field back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ShopFragmentRecyclerAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ShopFragmentRecyclerAdapter.Holder target, Object source)
    {
        target.img = (ImageView) finder.findRequiredView(source, R.id.photo, "field 'img'");
    }

    public static void reset(ShopFragmentRecyclerAdapter.Holder target)
    {
        target.img = null;
    }
}
