/*
 * Lists ShopObj entries in a RecyclerView through the recycler library's ArrayAdapter base, which
 * calls onCreateItemViewHolder and onBindItemViewHolder. An entry with a non-empty title and no
 * Single is a section header. Any other entry shows its Single as a product with a square picture,
 * title, subtitle and member price. Both kinds use shop_detail_item, and binding shows either the
 * item panel or the header text.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.ShopObj;
import com.jalledor.jalledor.bean.Single;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

public class ShopAdapter extends ArrayAdapter<ShopObj> {
    private LayoutInflater inflater;
    private int itemWidth = 100;
    private int itemHeight = 100;
    private AbsListView.LayoutParams layoutParams;
    private int viewType;


    public ShopAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        layoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ShopObj item) {

        if (holder != null && item != null) {

            ViewHolder viewHolder = (ViewHolder) holder;

            // This is the same test as getItemViewType. An entry with an empty title and a null
            // Single takes the else branch and binds nothing.
            if (!TextUtils.isEmpty(item.getTitle()) && item.getSingles() == null) {//标题项
                viewHolder.item.setVisibility(View.GONE);
                viewHolder.itemTitle.setVisibility(View.VISIBLE);
                viewHolder.itemTitle.setText(item.getTitle());
                // Header rows get full width and wrapped height, as the holder constructor does
                // for view type 0.
                fixItemLayout(viewHolder.itemView);
            } else {
                Single single = item.getSingles();
                if (single != null) {
                    viewHolder.item.setVisibility(View.VISIBLE);
                    viewHolder.itemTitle.setVisibility(View.GONE);
                    viewHolder.title.setText(single.getTitle());
                    viewHolder.subTitle.setText(single.getSubTitle());
                    ViewGroup.LayoutParams layoutParams = viewHolder.img.getLayoutParams();
                    // The picture is square at half the screen width less 4 pixels: a screenWidth
                    // of 1080 gives (1080 - 8) / 2 = 536 for both sides.
                    layoutParams.width = (AppConfig.screenWidth - 8) / 2;
                    layoutParams.height = layoutParams.width;
                    viewHolder.img.setLayoutParams(layoutParams);
                    // Two decimals are formatted and then ".00" is removed, so 25.0 shows ￥25 and
                    // 25.5 shows ￥25.50.
                    viewHolder.price.setText(String.format("￥%.2f", single.getMemberPrice()).replace(".00","") );

                    String itemPic = single.getItemPic();
                    // Only the first of several comma-separated pictures is shown, so
                    // "a.jpg,b.jpg" loads a.jpg. itemPic must not be null here.
                    String url = itemPic.contains(",") ? itemPic.split(",")[0] : itemPic;

                    ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(url), viewHolder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
                }

            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shop_detail_item, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        ShopObj shopObj = getItem(position);
        // Headers get type 0 and products get type 1. A null entry falls back to the base class's
        // type.
        if (shopObj != null) {
            if (!TextUtils.isEmpty(shopObj.getTitle()) && shopObj.getSingles() == null)//标题项
                return 0;
            else
                return 1;
        }

        return super.getItemViewType(position);
    }

    private void fixItemLayout(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * An inner class, so its constructor can call the adapter's fixItemLayout for header rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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

        ViewHolder(View view, int viewType) {
            super(view);
            ButterKnife.inject(this, view);

            if (viewType == 0) {
                fixItemLayout(view);
            }
        }
    }

    public void setType(Type type) {
        this.type = type;
    }

    private Type type;

    /**
     * Receives the clicked data, the section kind it came from and a position.
     * ShopFragmentRecyclerAdapter reports its cell clicks through it.
     */
    public interface OnItemClickListener {
        void onItemClick(Object data, Type type, int position);
    }




    public enum Type {
        QBL,
        HOTS_TYPE,//热卖
        BRAND,//品牌
        HOLDER_THEME,// 专题
        HOLDER_NEWS
    }
}
