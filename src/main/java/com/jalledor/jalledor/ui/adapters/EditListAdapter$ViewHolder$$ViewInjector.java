package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class EditListAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, final EditListAdapter.ViewHolder paramViewHolder, Object paramObject)
    {
        paramViewHolder.title = ((TextView)paramFinder.findRequiredView(paramObject, R.id.titles, "field 'title'"));
        paramViewHolder.img = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.img, "field 'img'"));
        paramViewHolder.redIcon = ((TextView)paramFinder.findRequiredView(paramObject, R.id.red_icon, "field 'redIcon'"));
    }
    
    public static void reset(EditListAdapter.ViewHolder paramViewHolder)
    {
        paramViewHolder.title = null;
        paramViewHolder.img = null;
        paramViewHolder.redIcon = null;
    }
}
