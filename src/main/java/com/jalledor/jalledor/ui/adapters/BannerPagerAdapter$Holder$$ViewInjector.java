/*
 * Binds BannerPagerAdapter.Holder to a page view. inject looks up the required view with id photo
 * and stores it in the holder's img field, and reset clears that field back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class BannerPagerAdapter$Holder$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final BannerPagerAdapter.Holder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.photo, "field 'img'");

        target.img = (ImageView) view;
    }

    public static void reset(BannerPagerAdapter.Holder target) {

        target.img = null;

    }
}
