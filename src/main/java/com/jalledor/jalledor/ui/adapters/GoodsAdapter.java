/*
 * Shows products in two columns, each card with a title, a price, a buyer count and a picture
 * whose height follows the first image's aspect ratio. The constructor starts with an empty list,
 * so items are added through the ArrayAdapter methods. A tap on a card reports the product last
 * bound to it.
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
import com.jalledor.jalledor.bean.ProductImageBean;
import com.jalledor.jalledor.bean.WithProductBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsAdapter extends ArrayAdapter<WithProductBean> {

    private LayoutInflater inflater;
    private int layoutRes;
    OnItemClickListener listener;
    private ViewGroup.LayoutParams layoutParams ;

    public GoodsAdapter(Context context, int res) {
        super(context, res);
        inflater = LayoutInflater.from(context);
        layoutRes = res;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view==null){
            view = inflater.inflate(layoutRes,parent,false);
            holder = new Holder(view);
            // Attached once per inflated card. The item comes from the picture's tag, which is set
            // on every bind, and a card with no tag yet is ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        Holder h = (Holder) v.getTag();
                        WithProductBean item = (WithProductBean) h.img.getTag();
                        if (item!=null){
                            listener.onGoodsClick(item);
                        }
                    }
                }
            });
            view.setTag(holder);
        }else{
            holder =(Holder) view.getTag();
        }
        WithProductBean item = getItem(position);
        holder.title.setText(item.getCode());
        // The price is the yen sign plus the discount with two decimals, so 12.5 becomes ¥12.50.
        holder.pic.setText("\u00A5"+
                String.format("%.2f",item.getDiscount()));
        holder.num.setText(item.getQuantity()+"人购买");
        // The images list must not be null; an empty list falls back to a square picture.
        List<ProductImageBean> images = item.getImages();

        // Two columns; the height follows the first image's aspect ratio
        layoutParams = holder.img.getLayoutParams();
        if (images.size() > 0) {
            // Half the screen width minus 12 dp of spacing. At three pixels per dp on a 1080 px
            // screen that is (1080 - 36) / 2 = 522 px, and a 400 x 600 first image then gives 522
            // / 400 * 600 = 783 px of height.
            layoutParams.width = (AppConfig.screenWidth - SizeUtil.dpToPx(12.0F)) / 2;
            layoutParams.height = (int)((double)layoutParams.width / images.get(0).getWidth() * images.get(0).getHigh());
        } else {
            layoutParams.width = (AppConfig.screenWidth - SizeUtil.dpToPx(12.0F)) / 2;
            layoutParams.height = layoutParams.width ;
        }
        holder.img.setLayoutParams(layoutParams);

        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture URL is built from the subtitle value, not from the images list, and sized to
        // the computed card width.
        ImageLoader.getInstance().displayImage(
                StringUtil.getImageUrl(item.getSubTitle(),layoutParams.width) ,
                holder.img ,
                ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage())
        );
        holder.img.setTag(item);
        return view;
    }

    /**
     * Views of one card, looked up once by ButterKnife and kept in the card's tag.
     */
    static
    class Holder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.pic)
        TextView pic;
        @InjectView(R.id.num)
        TextView num;

        Holder(View view){
            ButterKnife.inject(this,view);
        }
    }


    public interface OnItemClickListener{
        void onGoodsClick(WithProductBean bean);
    }
}
