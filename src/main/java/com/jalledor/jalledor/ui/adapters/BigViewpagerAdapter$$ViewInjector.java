/*
 * Fills the two injected fields of a BigViewpagerAdapter from a page view. inject looks up the
 * required progressWheel and photoView views by id and assigns them, and reset nulls both.
 * createPage runs inject for every page, so after each call the fields refer to that newest page.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.views.ProgressWheel;

import uk.co.senab.photoview.PhotoView;

public class BigViewpagerAdapter$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final BigViewpagerAdapter target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");

        target.progressWheel = (ProgressWheel) view;view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");

        target.photoView = (PhotoView) view;
    }

    public static void reset(BigViewpagerAdapter target) {

        target.progressWheel = null;target.photoView = null;

    }
}
