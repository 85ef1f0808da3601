/*
 * Shows products in a RecyclerView list, each as a square thumbnail with title, price and an
 * optional sales count, and marks those that also appear in a separate selected list. The adapter
 * keeps its own product list, filled by the constructor and the add methods, and every change
 * redraws all rows with notifyDataSetChanged. Binding stores each product as the tag of its image
 * view, and the row click handler reads it back from there, so a registered OnClickObjectListener
 * receives the ProductBean of the tapped row.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopRecyclerAdapter extends RecyclerView.Adapter<ShopRecyclerAdapter.Holder> {
    /**
     * Null until setClickListener runs; taps are ignored while it is null.
     */
    OnClickObjectListener clickListener;
    private LayoutInflater inflater;
    private int layoutRes;
    /**
     * The adapter's own list, so later changes to the list passed to the constructor do not change
     * what is shown.
     */
    private List<ProductBean> products = new ArrayList<ProductBean>();
    private List<ProductBean> selectedProducts;
    /**
     * Width in pixels shared by every thumbnail, fixed once at construction from the screen width.
     */
    private int itemWidth;
    private boolean hideSales;
    public ShopRecyclerAdapter(Context context, int layoutRes, List<ProductBean> products, boolean hideSales) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.products.addAll(products);
        // Two columns across the screen less 13dp of gaps; with a 1080px screen and 13dp as 39px
        // this gives (1080 - 39) / 2 = 520 after integer division.
        itemWidth = (AppConfig.screenWidth - SizeUtil.dpToPx(13.0F)) / 2;
        this.hideSales = hideSales;
    }

    public void addProduct(ProductBean product) {
        if (products == null) {
            products = new ArrayList<>();
        }
        products.add(product);
        notifyDataSetChanged();
    }

    public void addProducts(List<ProductBean> list) {
        if (products == null) {
            products = new ArrayList<>();
        }
        products.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference and only read at bind time; pass null to show no selection
     * marks.
     */
    public void setSelectedProducts(List<ProductBean> selectedProducts) {
        this.selectedProducts = selectedProducts;
        notifyDataSetChanged();
    }

    public void setClickListener(OnClickObjectListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(layoutRes, viewGroup, false);
        final Holder holder = new Holder(view);
        // The holder is stored as the row's tag so this handler can reach the image view, whose
        // tag holds the product set in onBindViewHolder.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    Holder viewHolder = (Holder) v.getTag();
                    clickListener.onClick(viewHolder.img.getTag());
                }
            }
        });
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ProductBean product = products.get(position);
        holder.title.setText(product.getTitle());

        ViewGroup.LayoutParams params = holder.img.getLayoutParams();
        params.width = itemWidth;
        // Height equals width, so the thumbnail is square.
        params.height = params.width;
        holder.img.setLayoutParams(params);

        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(product.getPicThumUrl()), holder.img, ImageUtil.getDefaultOptions());
        // Two decimals, so a price of 12.5 shows as ￥12.50.
        holder.price.setText("￥" + String.format("%.2f", product.getPrice()));
        // Reset first, because a recycled row may still show the mark from another product.
        holder.select.setVisibility(View.GONE);
        if (selectedProducts != null) {
            // The mark is shown when any selected product has the same id; the loop stops at the
            // first match.
            for (int j = 0; j < selectedProducts.size(); j++) {
                if (selectedProducts.get(j).getId() == product.getId()) {
                    holder.select.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.select.setVisibility(View.GONE);
                }
            }
        }
        // Visibility depends only on hideSales; the count text below is filled in either way.
        holder.shopNumber.setVisibility(View.GONE);
        if (!hideSales) {
            holder.shopNumber.setVisibility(View.VISIBLE);
        }
        holder.shopNumber.setText(product.getSales() + "人购买");
        // Set on every bind so the click handler always gets the product this row now shows.
        holder.img.setTag(product);
    }

    public class Holder extends RecyclerView.ViewHolder {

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
        @InjectView(R.id.click)
        LinearLayout click;

        public Holder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
