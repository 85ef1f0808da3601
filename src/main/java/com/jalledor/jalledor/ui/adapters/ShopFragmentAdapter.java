/*
 * Shows Single products in a RecyclerView through the recycler library's ArrayAdapter base. It
 * uses the same shop_detail_item layout as ShopAdapter but always in product mode, with the header
 * text hidden and the item panel shown. Each bind sizes the picture square, fills title, subtitle
 * and member price, and loads the picture value as given.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Single;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

public class ShopFragmentAdapter extends ArrayAdapter<Single> {
    private LayoutInflater inflater;
    /**
     * Points at the params of the image bound last; nothing reads it between binds.
     */
    private ViewGroup.LayoutParams layoutParams;

    public ShopFragmentAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Single item) {
        // A null item or holder returns before any view is touched.
        if (item == null || holder == null) return;

        Holder itemHolder = (Holder) holder;
        //设置高与宽相等
        int width = (AppConfig.screenWidth - SizeUtil.dpToPx(18)) / 2;
        layoutParams = itemHolder.img.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        itemHolder.img.setLayoutParams(layoutParams);
        if (item != null) {
            itemHolder.item.setVisibility(View.VISIBLE);
            itemHolder.itemTitle.setVisibility(View.GONE);
            itemHolder.title.setText(item.getTitle());
            itemHolder.subTitle.setText(item.getSubTitle());
            ViewGroup.LayoutParams layoutParams = itemHolder.img.getLayoutParams();
            // These params replace the size set above, so the picture ends up (screenWidth - 8) /
            // 2 square, which is 536 at 1080.
            layoutParams.width = (AppConfig.screenWidth - 8) / 2;
            layoutParams.height = layoutParams.width;
            itemHolder.img.setLayoutParams(layoutParams);
            // ".00" is stripped after formatting, so 30.0 shows ￥30 and 30.5 shows ￥30.50.
            itemHolder.price.setText(String.format("￥%.2f", item.getMemberPrice()).replace(".00",""));
            // The picture value goes to the loader unchanged. ShopAdapter instead builds the URL
            // with StringUtil and keeps only the first comma-separated name.
            ImageLoader.getInstance().displayImage( item.getItemPic(), itemHolder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shop_detail_item, parent, false);
        return new Holder(view);
    }


    static class Holder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_title)
        TextView itemTitle;
        @InjectView(R.id.item)
        LinearLayout item;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.sub_title)
        TextView subTitle;
        @InjectView(R.id.price)
        TextView price;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
