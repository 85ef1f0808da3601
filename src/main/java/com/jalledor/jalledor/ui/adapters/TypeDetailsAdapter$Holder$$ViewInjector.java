/*
 * Binds each of a Holder's four view fields to the view with the matching id under the given
 * source, failing if any is absent. reset clears all four fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class TypeDetailsAdapter$Holder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, TypeDetailsAdapter.Holder holder, Object source)
  {
    holder.img = ((ImageView)finder.findRequiredView(source, R.id.img, "field 'img'"));
    holder.title = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title'"));
    holder.pic = ((TextView)finder.findRequiredView(source, R.id.pic, "field 'pic'"));
    holder.num = ((TextView)finder.findRequiredView(source, R.id.num, "field 'num'"));
  }

  public static void reset(TypeDetailsAdapter.Holder holder)
  {
    holder.img = null;
    holder.title = null;
    holder.pic = null;
    holder.num = null;
  }
}
