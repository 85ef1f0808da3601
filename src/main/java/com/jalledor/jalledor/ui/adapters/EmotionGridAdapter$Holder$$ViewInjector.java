package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class EmotionGridAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, final EmotionGridAdapter.Holder paramHolder, Object paramObject)
    {
        paramHolder.img = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.img, "field 'img'"));
    }
    
    public static void reset(EmotionGridAdapter.Holder paramHolder)
    {
        paramHolder.img = null;
    }
}
