package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class DetailsCommentAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, final DetailsCommentAdapter.Holder paramHolder, Object paramObject)
    {
        paramHolder.avatar = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.comment_image, "field 'avatar'"));
        paramHolder.name = ((TextView)paramFinder.findRequiredView(paramObject, R.id.comment_name, "field 'name'"));
        paramHolder.sex = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.comment_sex, "field 'sex'"));
        paramHolder.time = ((TextView)paramFinder.findRequiredView(paramObject, R.id.comment_time, "field 'time'"));
        paramHolder.content = ((TextView)paramFinder.findRequiredView(paramObject, R.id.comment_content, "field 'content'"));
        paramHolder.all = ((TextView)paramFinder.findRequiredView(paramObject, R.id.all, "field 'all'"));
        paramHolder.location = ((TextView)paramFinder.findRequiredView(paramObject, R.id.location, "field 'location'"));
        paramHolder.iconLocation = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.location_icon, "field 'iconLocation'"));
    }
    
    public static void reset(DetailsCommentAdapter.Holder paramHolder)
    {
        paramHolder.avatar = null;
        paramHolder.name = null;
        paramHolder.sex = null;
        paramHolder.time = null;
        paramHolder.content = null;
        paramHolder.all = null;
        paramHolder.location = null;
        paramHolder.iconLocation = null;
    }
}
