/*
 * Binds and unbinds the six child views of a CommentReplyAdapter.Holder. inject looks up each view
 * by resource id through the ButterKnife finder and casts it into the matching holder field. reset
 * sets every field back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CommentReplyAdapter$Holder$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here,
     * with the field named in the message, instead of leaving a null field.
     */
    public static void inject(ButterKnife.Finder finder, final CommentReplyAdapter.Holder target, Object source)
    {
        target.avatar = ((ImageView)finder.findRequiredView(source, R.id.avatar, "field 'avatar'"));
        target.userName = ((TextView)finder.findRequiredView(source, R.id.userName, "field 'userName'"));
        target.time = ((TextView)finder.findRequiredView(source, R.id.time, "field 'time'"));
        target.content = ((TextView)finder.findRequiredView(source, R.id.content, "field 'content'"));
        target.reply = ((TextView)finder.findRequiredView(source, R.id.reply, "field 'reply'"));
        target.dot = ((ImageView)finder.findRequiredView(source, R.id.dot, "field 'dot'"));
    }
    
    public static void reset(CommentReplyAdapter.Holder target)
    {
        target.avatar = null;
        target.userName = null;
        target.time = null;
        target.content = null;
        target.reply = null;
        target.dot = null;
    }
}
