/*
 * Binds a GuidoTopicGridAdapter.Holder's title TextView and tagFlowLayout by resource id, using
 * findRequiredView with a cast to each widget type. reset sets both fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuidoTopicGridAdapter$Holder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.jalledor.jalledor.ui.adapters.GuidoTopicGridAdapter.Holder target, Object source)
  {
    target.title = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title'"));
    target.tagFlowLayout = ((TagFlowLayout)finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tagFlowLayout'"));
  }

  public static void reset(com.jalledor.jalledor.ui.adapters.GuidoTopicGridAdapter.Holder target)
  {
    target.title = null;
    target.tagFlowLayout = null;
  }

}
