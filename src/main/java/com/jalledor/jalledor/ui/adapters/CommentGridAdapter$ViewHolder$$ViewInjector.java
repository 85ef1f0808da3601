/*
 * Binds CommentGridAdapter.ViewHolder to a cell. It looks up the required img view and the view
 * with id colse, stores them as img and close, and reset sets both fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class CommentGridAdapter$ViewHolder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final CommentGridAdapter.ViewHolder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'img'");

        target.img = (ImageView) view;view = finder.findRequiredView(source, R.id.colse, "field 'close'");

        target.close = (ImageView) view;
    }

    public static void reset(CommentGridAdapter.ViewHolder target) {

        target.img = null;target.close = null;

    }
}
