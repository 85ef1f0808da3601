/*
 * Shows WithProductBean items as rows with a picture, a code as the title, and a discounted price.
 * getView inflates and wires a row once, then recycles it through a Holder kept in the view's tag.
 * On every bind it forces the picture and title to a 100dp width and requests the picture at that
 * pixel size. The bean is stored in the image's tag so the single click handler reports the row's
 * current item to an optional WithOnItemClickListener.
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
import com.jalledor.jalledor.bean.WithProductBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WithProductAdapter extends ArrayAdapter<WithProductBean> {

    private LayoutInflater inflater;
    /**
     * Scratch holder for whichever child's layout params are being resized in getView. No value
     * from it is used across calls.
     */
    private ViewGroup.LayoutParams layoutParams;
    private int layoutId;
    /**
     * Checked at click time, so setItemClickListener works for rows inflated before it was called.
     */
    WithOnItemClickListener itemClickListener;

    public WithProductAdapter(Context context, int layoutId, List<WithProductBean> objects) {
        super(context, layoutId, objects);
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    class Holder {

        @InjectView(R.id.product_shoping_image)
        ImageView img;
        @InjectView(R.id.product_shoping_title)
        TextView title;
        @InjectView(R.id.product_shoping_price)
        TextView price;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reads the bean that the latest bind put into the image tag, so a
                        // recycled row reports the item it currently shows.
                        Holder holder = (Holder) view.getTag();
                        itemClickListener.onItemClick((WithProductBean) holder.img.getTag());
                    }
                }
            });
        } else {
            holder = (Holder) convertView.getTag();
        }

        WithProductBean withProductBean = getItem(position);

        layoutParams = holder.img.getLayoutParams();
        // The price is framed by the yuan sign and the 元 character. For example, a discount of 35
        // displays as "¥35元".
        holder.price.setText("\u00a5" + withProductBean.getDiscount() + "元");
        holder.title.setText(withProductBean.getCode());
        // The picture becomes a square 100dp on each side. Its pixel value depends on screen
        // density, for example 200px on a 2x display.
        layoutParams.width = SizeUtil.dpToPx(100.0F);
        layoutParams.height = layoutParams.width;
        holder.img.setLayoutParams(layoutParams);
        // The same pixel width is passed to getImageUrl, so the requested image matches the size
        // it is shown at.
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(withProductBean.getPicUrl(), layoutParams.width), holder.img);

        // Gives the title the same 100dp width as the picture above it.
        layoutParams = holder.title.getLayoutParams();
        layoutParams.width = SizeUtil.dpToPx(100.0F);
        holder.title.setLayoutParams(layoutParams);
        // Must run on every bind, because the click handler depends on this tag to find the item.
        holder.img.setTag(withProductBean);

        return convertView;

    }

    public void setItemClickListener(WithOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface WithOnItemClickListener {
        void onItemClick(WithProductBean bean);
    }
}
