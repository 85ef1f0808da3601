/*
 * Fills a ShareAdapter.Holder's img and name fields by finding each view by id in source through
 * the finder, and reset sets both fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class ShareAdapter$Holder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ShareAdapter.Holder target, Object source)
    {
        target.img = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    }

    public static void reset(ShareAdapter.Holder target)
    {
        target.img = null;
        target.name = null;
    }
}
