/*
 * Feeds a list of orders to a list view, one row per order. Each row shows the creation time, a
 * status label, the order's items inlined as child rows, the piece count and the amount paid.
 * getView reuses rows through a Holder kept as the plain row tag. It also stores the bound Order
 * under a second tag key, so the one click handler made per row finds the order the row shows now
 * and passes it to the listener.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Order;
import com.jalledor.jalledor.bean.OrderItem;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.utils.XTimer;

import java.util.List;

/**
 * 订单适配器
 */
public class MyOrderAdapter extends ArrayAdapter<Order> {
    private int layoutId;
    private LayoutInflater inflater;
    /**
     * Read when a click happens rather than when a row is bound, so setting it after rows exist
     * still works; while null, row clicks do nothing.
     */
    OnClickObjectListener listener;

    public MyOrderAdapter(Context context, int layoutId, List<Order> orders) {
        super(context, layoutId, orders);
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnClickObjectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            // Attached once per inflated row. Rows are reused for other positions, so the handler
            // reads the order from the row's tag instead of capturing one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The np__increment id serves here only as a tag key; the order is stored
                        // under it at the end of getView.
                        Order order = (Order) v.getTag(R.id.np__increment);
                        listener.onClick(order);
                    }
                }
            });
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Order order = getItem(position);
        // Any exception while binding is printed and swallowed, so the row is still returned with
        // whatever was set before the failure.
        try {
            String time = XTimer.formatDate(order.getCreated());
            holder.orderNumber.setText(time);
            // Only the even codes 0 through 16 have a label; any other code leaves the status text
            // empty.
            int status = order.getStatus();
            String statusStr = "";
            switch (status) {
                case 0:
                    statusStr = "待付款";
                    break;
                case 2:
                    statusStr = "已付款";
                    break;
                case 4:
                    statusStr = "等待发货";
                    break;
                case 6:
                    statusStr = "已发货";
                    break;
                case 8:
                    statusStr = "已收货";
                    break;
                case 10:
                    statusStr = "已退货";
                    break;
                case 12:
                    statusStr = "交易完成";
                    break;
                case 14:
                    statusStr = "已取消订单";
                    break;
                case 16:
                    statusStr = "已删除订单";
                    break;
            }
            holder.orderStatus.setText(statusStr);
            List<OrderItem> list = order.getOrderItemList();
            if (list != null && list.size() != 0) {
                // Child rows are rebuilt only when the order has items. removeAllViews first drops
                // the children added when this row last showed an order.
                holder.item.removeAllViews();
                // A fresh OrderItemAdapter is used only as a view factory; each child is built
                // with a null convertView, so no child view is reused.
                OrderItemAdapter adapter = new OrderItemAdapter(getContext());
                adapter.addAll(list);
                int count = 0;
                double total = 0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    View v = adapter.getView(i, null, holder.item);
                    holder.item.addView(v);
                    int buyNum = list.get(i).getBuyNum();
                    count = count + buyNum;
                    // Example: items priced 9.5 x 2 and 3 x 1 give count 3 and total 22.0, shown
                    // as 共3件商品 and 实付款：￥22, because 22.00 loses its .00.
                    double price = list.get(i).getPrice() * buyNum;
                    total = total + price;
                }
                holder.orderTime.setText("共" + count + "件商品");
                holder.orderMoney.setText("实付款：￥" + String.format("%.2f", total).replace(".00", ""));
            }
            // Set after binding so the click handler gets the order this row now shows.
            convertView.setTag(R.id.np__increment, order);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Keeps the row's views, found once by ButterKnife.inject from the annotated ids, so a reused
     * row needs no further lookups.
     */
    class Holder {
        @InjectView(R.id.order_number)
        TextView orderNumber;
        @InjectView(R.id.orderStatus)
        TextView orderStatus;
        @InjectView(R.id.orderTime)
        TextView orderTime;
        @InjectView(R.id.orderPlayMoney)
        TextView orderMoney;
        @InjectView(R.id.item)
        LinearLayout item;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
