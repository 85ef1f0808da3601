/*
 * Binds the five views of a HomeAdapter.Holder by resource id: img, title, collect, praise and
 * praiseIcon. Each one goes through findRequiredView, which names the field if its id is absent,
 * and is cast to its widget type. reset sets all five fields back to null so the holder drops its
 * view references.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class HomeAdapter$Holder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.adapters.HomeAdapter.Holder target, Object source)
  {
    target.img = ((ImageView)finder.findRequiredView(source, R.id.img, "field 'img'"));
    target.title = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title'"));
    target.collect = ((TextView)finder.findRequiredView(source, R.id.collect, "field 'collect'"));
    target.praise = ((TextView)finder.findRequiredView(source, R.id.praise, "field 'praise'"));
    target.praiseIcon = ((TextView)finder.findRequiredView(source, R.id.praise_icon, "field 'praiseIcon'"));
  }

  public static void reset(com.jalledor.jalledor.ui.adapters.HomeAdapter.Holder target)
  {
    target.img = null;
    target.title = null;
    target.collect = null;
    target.praise = null;
    target.praiseIcon = null;
  }

}
