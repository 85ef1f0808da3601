/*
 * Finds the title, img and redIcon views of an EditListAdapter.ViewHolder through the ButterKnife
 * finder, requiring each to exist; title is looked up under the id titles. reset sets the three
 * fields back to null.
 */
package com.jalledor.jalledor.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class EditListAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditListAdapter.ViewHolder target, Object source)
    {
        target.title = ((TextView)finder.findRequiredView(source, R.id.titles, "field 'title'"));
        target.img = ((ImageView)finder.findRequiredView(source, R.id.img, "field 'img'"));
        target.redIcon = ((TextView)finder.findRequiredView(source, R.id.red_icon, "field 'redIcon'"));
    }
    
    public static void reset(EditListAdapter.ViewHolder target)
    {
        target.title = null;
        target.img = null;
        target.redIcon = null;
    }
}
