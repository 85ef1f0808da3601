package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CommentReplyAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, final CommentReplyAdapter.Holder paramHolder, Object paramObject)
    {
        paramHolder.avatar = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.avatar, "field 'avatar'"));
        paramHolder.userName = ((TextView)paramFinder.findRequiredView(paramObject, R.id.userName, "field 'userName'"));
        paramHolder.time = ((TextView)paramFinder.findRequiredView(paramObject, R.id.time, "field 'time'"));
        paramHolder.content = ((TextView)paramFinder.findRequiredView(paramObject, R.id.content, "field 'content'"));
        paramHolder.reply = ((TextView)paramFinder.findRequiredView(paramObject, R.id.reply, "field 'reply'"));
        paramHolder.dot = ((ImageView)paramFinder.findRequiredView(paramObject, R.id.dot, "field 'dot'"));
    }
    
    public static void reset(CommentReplyAdapter.Holder paramHolder)
    {
        paramHolder.avatar = null;
        paramHolder.userName = null;
        paramHolder.time = null;
        paramHolder.content = null;
        paramHolder.reply = null;
        paramHolder.dot = null;
    }
}
