/*
 * Lists FreeFetchItem entries as rows showing the wrapped FreeItem's picture, title and
 * struck-through market price, plus the application date, a highlighted total and an action
 * button. Both clicks go to the shared FreeAdapter.OnFreeClickListener: a row click reads the item
 * stored as the image view's tag, and a button click reads the item stored as the button's tag.
 * Because of this, listeners set once at inflation stay correct when rows are recycled.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.FreeFetchItem;
import com.jalledor.jalledor.bean.FreeItem;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 这是我的申请adapter
 */
public class MyApplyAdapter extends ArrayAdapter<FreeFetchItem> {
    private LayoutInflater inflater;
    private int layoutRes;
    /**
     * Optional; both click paths do nothing while it is null.
     */
    FreeAdapter.OnFreeClickListener  listener;

    public MyApplyAdapter(Context context, int resource, List<FreeFetchItem> objects) {
        super(context, resource, objects);
        layoutRes=resource;
        inflater = LayoutInflater.from(context);
    }

    public void setOnFreeClickListener(FreeAdapter.OnFreeClickListener clickListener) {
        listener=clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            holder = new Holder(convertView);
            // Reads the holder from the row tag at click time; the tag is set below, before the
            // view is returned, so it is in place before any click.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        Holder holder=(Holder)v.getTag();
                        listener.onItemClick((FreeFetchItem) holder.imageView.getTag());
                    }
                }
            });
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        FreeFetchItem item=(FreeFetchItem)v.getTag();
                        listener.onButtonClick(item);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FreeFetchItem item = getItem(position);
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // The icon side is 200/750 of the screen width, multiplied before dividing to keep integer
        // precision; 1080 px gives 288 px, and the height matches for a square.
        params.width = AppConfig.screenWidth * 200 / 750;
        params.height = params.width;
        holder.imageView.setLayoutParams(params);
        if(item!=null) {
            FreeItem freeItem = item.getItem();
            if (freeItem != null) {
                double marketPrice = freeItem.getMarketPrice();
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.price.setText("￥" + String.format("%.2f", marketPrice));
                holder.title.setText(freeItem.getTitle());
                // The same square width goes into the image URL, and the picture is shown with
                // 8-pixel rounded corners.
                ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(freeItem.getPicOrderUrl(),
                        params.width), holder.imageView, ImageUtil.getDisplayOptions(new RoundedBitmapDisplayer(8)));
            }
            String time = StringUtil.formatDate(item.getCreated());
            time += "申请";
            holder.time.setText(time);
            int total = item.getTotal();
            String totalText = "评测:" + total + "份";
            SpannableStringBuilder style = new SpannableStringBuilder(totalText);
            // The colour span runs from index 3, just past the "评测:" prefix, to length - 1, before
            // the trailing "份". For total 12, the text "评测:12份" has length 6, so the span 3..5
            // colours only "12".
            style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.btn_color)), 3, style.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.total.setText(style);
            // Both tags are rewritten on every bind so the listeners added at inflation report
            // this row's current item.
            holder.btn.setTag(item);
            holder.imageView.setTag(item);
            // Status 2 sets the button to view the review post; every other status offers posting
            // one.
            if (item.getApplyStatus() == 2) {
                holder.btn.setText("查看评测帖");
            } else {
                holder.btn.setText("发评测帖");
            }
        }
        return convertView;
    }

    class Holder {
        @InjectView(R.id.icon_img)
        ImageView imageView;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.marketPrice)
        TextView price;
        @InjectView(R.id.created_time)
        TextView time;
        @InjectView(R.id.total)
        TextView total;
        @InjectView(R.id.btn)
        TextView btn;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
