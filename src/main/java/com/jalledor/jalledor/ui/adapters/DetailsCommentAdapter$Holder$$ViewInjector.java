/*
 * Looks up the eight child views of a DetailsCommentAdapter.Holder by id and casts each into its
 * field through the ButterKnife finder. reset sets all of them back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class DetailsCommentAdapter$Holder$$ViewInjector
{
    /**
     * Field names do not always match the ids: avatar comes from comment_image, all from the id
     * all, and iconLocation from location_icon. findRequiredView fails on a missing id and names
     * the field in its message.
     */
    public static void inject(ButterKnife.Finder finder, final DetailsCommentAdapter.Holder target, Object source)
    {
        target.avatar = ((ImageView)finder.findRequiredView(source, R.id.comment_image, "field 'avatar'"));
        target.name = ((TextView)finder.findRequiredView(source, R.id.comment_name, "field 'name'"));
        target.sex = ((ImageView)finder.findRequiredView(source, R.id.comment_sex, "field 'sex'"));
        target.time = ((TextView)finder.findRequiredView(source, R.id.comment_time, "field 'time'"));
        target.content = ((TextView)finder.findRequiredView(source, R.id.comment_content, "field 'content'"));
        target.all = ((TextView)finder.findRequiredView(source, R.id.all, "field 'all'"));
        target.location = ((TextView)finder.findRequiredView(source, R.id.location, "field 'location'"));
        target.iconLocation = ((ImageView)finder.findRequiredView(source, R.id.location_icon, "field 'iconLocation'"));
    }
    
    public static void reset(DetailsCommentAdapter.Holder target)
    {
        target.avatar = null;
        target.name = null;
        target.sex = null;
        target.time = null;
        target.content = null;
        target.all = null;
        target.location = null;
        target.iconLocation = null;
    }
}
