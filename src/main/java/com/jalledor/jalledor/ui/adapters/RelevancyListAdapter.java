/*
 * Shows related products as rows with a rounded picture and a title, reusing rows through a Holder
 * kept as the row tag. It adds no click handling of its own and hides the price view on every row.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ProductBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

//相关推荐
public class RelevancyListAdapter extends ArrayAdapter<ProductBean> {
    private LayoutInflater inflater;
    private int layoutId;

    public RelevancyListAdapter(Context context, int layoutId, List<ProductBean> list) {
        super(context, layoutId, list);
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The item must be non-null. Its picture URL goes through StringUtil.getImageUrl and is
        // shown with corners rounded at radius 6.
        ProductBean item = getItem(position);
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(item.getPicOrderUrl()), holder.img, ImageUtil.getDisplayOptions(new RoundedBitmapDisplayer(6)));
        holder.title.setText(item.getTitle());
        // Hidden on every bind, and the price text is never set, so the layout's price view stays
        // out of sight in this list.
        holder.price.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Keeps the row's three views, found once through ButterKnife.inject, so rebinding a reused
     * row needs no lookups.
     */
    class Holder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.price)
        TextView price;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
