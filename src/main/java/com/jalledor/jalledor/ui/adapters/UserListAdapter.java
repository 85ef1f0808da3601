/*
 * Shows menu entries, each a UserListBean with an icon resource, a name and an optional count
 * text. getView reuses rows through a Holder kept as the row tag, fills icon, name and count, and
 * shows a 10dp spacer view only in rows whose name equals one of two fixed labels.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.UserListBean;
import com.jalledor.jalledor.utils.SizeUtil;

public class UserListAdapter extends ArrayAdapter<UserListBean> {
    private LayoutInflater inflater;

    /**
     * Layout id 0 is passed because getView inflates user_item_list itself, so ArrayAdapter's own
     * inflation by id is never used.
     */
    public UserListAdapter(Context context) {
        super(context, 0);
        this.inflater = LayoutInflater.from(context);
    }

    class Holder {
        @InjectView(R.id.icon)
        ImageView icon;

        @InjectView(R.id.arr)
        ImageView arr;

        @InjectView(R.id.system_number)
        TextView number;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.item)
        View item;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_item_list, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        UserListBean item = getItem(position);

        holder.icon.setImageResource(item.resource);
        holder.name.setText(item.name);

        // Hidden first because a recycled row may still show another item's count; it is shown
        // again only for non-empty all text.
        holder.number.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.all)) {
            holder.number.setText(item.all);
            holder.number.setVisibility(View.VISIBLE);
        }

        // name must be non-null here or equals throws. The spacer height is forced to 10dp on each
        // bind, since the holder may come from any earlier position.
        if (item.name.equals("设置") || item.name.equals("联系我们")) {
            holder.item.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.item.getLayoutParams();
            params.height = SizeUtil.dpToPx(10);
            holder.item.setLayoutParams(params);
        } else {
            holder.item.setVisibility(View.GONE);
        }
        return convertView;
    }
}
