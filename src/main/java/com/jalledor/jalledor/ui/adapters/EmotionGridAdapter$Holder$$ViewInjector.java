/*
 * Sets EmotionGridAdapter.Holder's img field to the required view with id img from the source.
 * reset sets the field back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class EmotionGridAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EmotionGridAdapter.Holder target, Object source)
    {
        target.img = ((ImageView)finder.findRequiredView(source, R.id.img, "field 'img'"));
    }
    
    public static void reset(EmotionGridAdapter.Holder target)
    {
        target.img = null;
    }
}
