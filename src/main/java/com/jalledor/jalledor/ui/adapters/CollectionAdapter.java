/*
 * Shows products as cells sized to fit two across the screen, each with a square thumbnail, title,
 * price in yuan to two decimals and sales count. In picker mode every cell is forced to the
 * thumbnail width and 55 dp extra height, and the sales line is hidden. A separate list set
 * through setProducts marks which products are already chosen, matched by id, by showing the
 * select view. A click on a cell passes the ProductBean stored in the image's tag to the
 * registered OnClickObjectListener, if one is set.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ProductBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionAdapter extends ArrayAdapter<ProductBean> {
    /**
     * Holds the chosen products, kept apart from the adapter's own items. It stays null until
     * setProducts is called, and while it is null no cell is marked.
     */
    private List<ProductBean> products;
    private LayoutInflater inflater;
    private int layoutResId;
    OnClickObjectListener onClickObjectListener;
    private int imageSize;
    private AbsListView.LayoutParams itemLayoutParams;
    private boolean isPicker;

    public CollectionAdapter(Context context, int resource, List<ProductBean> objects, boolean isPicker) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.layoutResId = resource;
        // For example, on a 1080 px screen where 13 dp is 39 px, this gives (1080 - 39) / 2 = 520
        // px, since integer division drops the half.
        imageSize = (AppConfig.screenWidth - SizeUtil.dpToPx(13))/2;
        int height = imageSize+ SizeUtil.dpToPx(55);
        LogUtils.debug("collectionAdapter width == "+imageSize+ " height == "+height);

        this.isPicker = isPicker;
        // Outside picker mode itemLayoutParams stays null, and getView then leaves the inflated
        // cell at its own size.
        if (isPicker) {
            itemLayoutParams = new AbsListView.LayoutParams(imageSize, height);
        }

    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void setOnClickObjectListener(OnClickObjectListener onClickObjectListener) {
        this.onClickObjectListener = onClickObjectListener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new Holder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickObjectListener != null) {
                        Holder holder = (Holder) v.getTag();
                        onClickObjectListener.onClick(holder.img.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ProductBean product = getItem(position);

        holder.title.setText(product.getTitle());
        ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        layoutParams.height = layoutParams.width = imageSize;
        holder.img.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(product.getPicThumUrl(), imageSize, imageSize), holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
        holder.price.setText("￥" + String.format("%.2f", product.getPrice()));
        // The select view is hidden first and shown only when some chosen product has the same id,
        // so a recycled cell never keeps an earlier mark.
        holder.select.setVisibility(View.GONE);
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getId() == product.getId()) {
                    holder.select.setVisibility(View.VISIBLE);
                    break;
                }
                holder.select.setVisibility(View.GONE);

            }
        }
        // shopNumber is reset to GONE and then shown outside picker mode, so its visibility
        // depends only on isPicker.
        holder.shopNumber.setVisibility(View.GONE);
        if (!isPicker) {
            holder.shopNumber.setVisibility(View.VISIBLE);
        }
        holder.shopNumber.setText(product.getSales() + "人购买");
        // The product is written to the tag on every bind because the click listener reads it at
        // click time. This way a recycled cell reports its current product.
        holder.img.setTag(product);
        if (itemLayoutParams != null) {
            convertView.setLayoutParams(itemLayoutParams);
        }
        return convertView;
    }

    class Holder {
        @InjectView(R.id.click)
        LinearLayout click;
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.leading)
        RelativeLayout select;
        @InjectView(R.id.shop_number)
        TextView shopNumber;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
