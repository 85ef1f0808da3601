/*
 * Shows the lines of an order as list rows: each OrderItem becomes one select_pay_item row with
 * the commodity picture and title, the quantity, the price and its specification values. Rows are
 * recycled through the view tag, which carries a Holder whose fields ButterKnife fills. Items come
 * from the ArrayAdapter base.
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
import com.jalledor.jalledor.bean.ProductSizeColor;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelectOrderAdapter extends ArrayAdapter<OrderItem> {
    private LayoutInflater inflater;
    /**
     * Resource id 0 goes to the base because getView inflates its own layout and never uses the
     * base's.
     */
    public SelectOrderAdapter(Context context) {
        super(context,0);
            inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and gets its Holder as tag, so the cast in the else branch relies
        // on every recycled row having been created here.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.select_pay_item,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        OrderItem orderItem = getItem(position);
        if(orderItem != null){
            Commodity item = orderItem.getItem();
            if(item != null){
               String itemPic =  item.getItemPic();
                // StringUtil.getImageUrl builds the address from the stored picture value, and
                // Universal Image Loader loads it into the img view asynchronously.
                ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(itemPic),holder.img, ImageUtil.getDefaultOptions());
                holder.contentShop.setText(item.getTitle());
            }
            int buyNum = orderItem.getBuyNum();
            holder.count.setText("X"+String.valueOf(buyNum));
            double price = orderItem.getPrice();
            // Two decimals follow the currency sign, so a price of 12.5 shows as ￥12.50.
            holder.priceNum.setText("￥"+String.format("%.2f",price));
            //SizeColor
            List<ProductSizeColor> itemSpecifications = orderItem.getItemSpecifications();
            // Each value is followed by a comma, so values Red and XL read "Red,XL,". A null or
            // empty list clears the text so a recycled row drops earlier values.
            if(itemSpecifications != null && itemSpecifications.size()!=0){
                StringBuffer buffer = new StringBuffer();
                for(ProductSizeColor spec :itemSpecifications){
                    buffer.append(spec.getValue());
                    buffer.append(",");
                }
                holder.sizeColor.setText(buffer);
            } else {
                holder.sizeColor.setText("");
            }

        }

        return convertView;
    }
    /**
     * Keeps a row's views so getView need not look them up again on each bind.
     */
    static class Holder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.content_shop)
        TextView contentShop;
        @InjectView(R.id.price_num)
        TextView priceNum;
        @InjectView(R.id.size_color)
        TextView sizeColor;
        @InjectView(R.id.count)
        TextView count;
        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
