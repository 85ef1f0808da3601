/*
 * Binds ImageAdapter.Holder's img ImageView by resource id through findRequiredView, and reset
 * sets that field back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ImageAdapter$Holder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.adapters.ImageAdapter.Holder target, Object source)
  {
    target.img = ((ImageView)finder.findRequiredView(source, R.id.img, "field 'img'"));
  }

  public static void reset(com.jalledor.jalledor.ui.adapters.ImageAdapter.Holder target)
  {
    target.img = null;
  }

}
