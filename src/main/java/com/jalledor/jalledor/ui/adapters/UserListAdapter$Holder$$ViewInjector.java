/*
 * Fills the five view fields of UserListAdapter.Holder from a user_item_list row and nulls them in
 * reset; each id must exist in that layout, or findRequiredView throws with the quoted field name.
 */
package com.jalledor.jalledor.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalledor.jalledor.R;

public class UserListAdapter$Holder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, UserListAdapter.Holder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.arr, "field 'arr'");
        target.arr = (ImageView) view;
        view = finder.findRequiredView(source, R.id.system_number, "field 'number'");
        target.number = (TextView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        // item stays an uncast View, because the adapter only changes its visibility and height.
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = view;
    }

    public static void reset(UserListAdapter.Holder target) {
        target.icon = null;
        target.arr = null;
        target.number = null;
        target.name = null;
        target.item = null;
    }
}
