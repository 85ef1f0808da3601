/*
 * Shows recommended products as rows with a rounded picture, a title and a price, and reports a
 * tapped product to the listener set through setClickListener. The product bound to a row is kept
 * as the image view's tag. The click handler reaches it through the Holder stored as the row tag.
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

/**
 * 推荐商品适配器
 */
public class RecommendAdapter extends ArrayAdapter<ProductBean> {
    private LayoutInflater inflater;
    private int layoutId;

    /**
     * @param context 上下文
     */
    public RecommendAdapter(Context context, int layoutId, List<ProductBean> productBeans) {
        super(context, layoutId, productBeans);
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    /**
     * Read when a tap happens, so it may be set after rows exist; while null, taps are ignored.
     */
    RecommendClickListener clickListener;

    public void setClickListener(RecommendClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        Holder tag = (Holder) v.getTag();
                        ProductBean item = (ProductBean) tag.img.getTag();
                        clickListener.onProductClick(item);
                    }

                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The item must be non-null, since its fields are read without a check.
        ProductBean item = getItem(position);
        // The URL passes through StringUtil.getImageUrl, and the displayer rounds the picture's
        // corners with radius 6.
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(item.getPicOrderUrl()), holder.img, ImageUtil.getDisplayOptions(new RoundedBitmapDisplayer(6)));
        holder.title.setText(item.getTitle());
        // Unlike the order adapters, both decimals are always kept: 12.0 shows ￥12.00.
        holder.price.setText("￥" + String.format("%.2f", item.getPrice()));
        // Re-tagged on every bind, so a tap reports the product the row shows now, not the one it
        // was first inflated for.
        holder.img.setTag(item);
        return convertView;
    }

    /**
     * 点击事件监听
     */
    public interface RecommendClickListener {
        void onProductClick(ProductBean item);
    }

    static class Holder {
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
