/*
 * Binds the seven views of a topic row holder. inject finds each by id in source through the
 * ButterKnife finder, casting img and imgContent to ImageView and the rest to TextView. reset sets
 * all seven back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class PersonTopicListAdapter$Holder$$ViewInjector {

    /**
     * Every lookup is required, so the layout used must contain all seven ids, including comment
     * and img_content.
     */
    public static void inject(final ButterKnife.Finder finder, final PersonTopicListAdapter.Holder target, Object source) {
        target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.type = (TextView) finder.findRequiredView(source, R.id.type, "field 'type'");
        target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.readNumber = (TextView) finder.findRequiredView(source, R.id.read_number, "field 'readNumber'");
        target.comment = (TextView) finder.findRequiredView(source, R.id.comment, "field 'comment'");
        target.imgContent = (ImageView) finder.findRequiredView(source, R.id.img_content, "field 'imgContent'");
    }

    public static void reset(PersonTopicListAdapter.Holder target) {
        target.img = null;
        target.title = null;
        target.type = null;
        target.time = null;
        target.readNumber = null;
        target.comment = null;
        target.imgContent = null;
    }
}
