/*
 * Binds the four views of a GoodsRecyclerAdapter.Holder from the given source by resource id.
 * inject looks up img, title, pic and num with findRequiredView and casts each one to its widget
 * type; the description string names the field for the error raised when an id is absent. reset
 * sets the same four fields to null, so the holder no longer references those views.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class GoodsRecyclerAdapter$Holder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.adapters.GoodsRecyclerAdapter.Holder target, Object source)
  {
    target.img = ((ImageView)finder.findRequiredView(source, R.id.img, "field 'img'"));
    target.title = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title'"));
    target.pic = ((TextView)finder.findRequiredView(source, R.id.pic, "field 'pic'"));
    target.num = ((TextView)finder.findRequiredView(source, R.id.num, "field 'num'"));
  }

  public static void reset(com.jalledor.jalledor.ui.adapters.GoodsRecyclerAdapter.Holder target)
  {
    target.img = null;
    target.title = null;
    target.pic = null;
    target.num = null;
  }

}
