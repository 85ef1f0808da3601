package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class DetailsAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, final DetailsAdapter.Holder paramHolder, Object paramObject)
    {
        paramHolder.img = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.product_item_img, "field 'img'"));
    }
    
    public static void reset(DetailsAdapter.Holder paramHolder)
    {
        paramHolder.img = null;
    }
}
