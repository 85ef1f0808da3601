/*
 * Shows UserListBean entries as tiles, each with an icon, a title and an optional badge. On first
 * use, getView inflates edit_list_item, sizes the tile to a quarter of the screen width and
 * attaches one click listener. That listener passes the bound bean and the view to the
 * OnItemClickListener given through setListener. Later calls reuse the ViewHolder from the view's
 * tag and rebind the fields.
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
import com.jalledor.jalledor.utils.AppConfig;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;

public class EditListAdapter extends ArrayAdapter<UserListBean> {

    private LayoutInflater inflater;

    OnItemClickListener<UserListBean> listener;

    public EditListAdapter(Context context, int layout) {
        super(context, layout);
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnItemClickListener<UserListBean> listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.edit_list_item, parent, false);

            // Tile width is a quarter of the screen, for example 270 pixels on a 1080-pixel
            // screen. Height fills the parent.
            int w = AppConfig.screenWidth / 4;

            view.setLayoutParams(new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The bean is read from the tag under red_icon at click time, so a click
                        // reports the bean the view was last bound to. It is null if the view has
                        // never been bound to a non-null bean.
                        UserListBean bean = (UserListBean) v.getTag(R.id.red_icon);
                        listener.onItemClick(bean, v);
                    }
                }
            });

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserListBean bean = getItem(position);
        if (bean != null) {
            holder.img.setImageResource(bean.resource);
            holder.title.setText(bean.name);
            String red = bean.all;
            // Null or empty badge text hides the badge. Otherwise the badge is shown with that
            // text.
            if (TextUtils.isEmpty(red))
                holder.redIcon.setVisibility(View.GONE);
            else {
                holder.redIcon.setVisibility(View.VISIBLE);
                holder.redIcon.setText(red);
            }
            // The bean is stored only when it is non-null, so a null item leaves the previous bean
            // on the view.
            view.setTag(R.id.red_icon, bean);
        }
        return view;
    }

    class ViewHolder {
        @InjectView(R.id.titles)
        TextView title;
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.red_icon)
        TextView redIcon;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
