/*
 * Turns the items of one order into rows that show a picture, title, unit price and quantity. The
 * adapter starts empty and is filled with addAll. MyOrderAdapter uses it only to build child views
 * one at a time, but getView also reuses rows through a ViewHolder tag like a normal list adapter.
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
import com.jalledor.jalledor.bean.Commodity;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderItemAdapter extends ArrayAdapter<OrderItem> {
    private LayoutInflater inflater;

    public OrderItemAdapter(Context context) {
        // Passes resource 0 because getView always inflates order_item itself and never uses the
        // ArrayAdapter default view.
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderItem orderItem = getItem(position);
        // A null item returns the row unchanged. A missing commodity skips the picture and title
        // but still shows the price and quantity.
        if (orderItem != null) {
            int buyNum = orderItem.getBuyNum();
            Commodity item = orderItem.getItem();
            if (item != null) {
                String itemPic = item.getItemPic();
                LogUtils.debug("OrderItemAdapter itemPic ===== " + itemPic);
                // ImageLoader loads the picture asynchronously into img, with options built around
                // ImageUtil's default image.
                ImageLoader.getInstance().displayImage(itemPic, holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
                String title = item.getTitle();
                holder.title.setText(title);
            }
            double price = orderItem.getPrice();
            // Example: price 12.0 formats as 12.00 and shows ￥12, while 12.5 keeps ￥12.50; a
            // quantity of three shows x3.
            holder.left.setText("￥" + String.format("%.2f", price).replace(".00",""));
            holder.right.setText("x" + buyNum);
        }
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.left)
        TextView left;
        @InjectView(R.id.right)
        TextView right;
        @InjectView(R.id.title)
        TextView title;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
