/*
 * Fills a grid with emotion icons in square cells one seventh of the screen width. getView
 * inflates a new cell on every call. It loads the item's png either as a drawable resource or from
 * the app's assets, and tags the image with its EmotionKeyVal. The click listener given through
 * setListener then receives that item.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.EmotionKeyVal;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EmotionGridAdapter extends ArrayAdapter<EmotionKeyVal> {

    private LayoutInflater inflater;
    OnClickObjectListener listener;
    private AbsListView.LayoutParams itemLayoutParams;
    private int layoutRes;
    private Context context;

    public EmotionGridAdapter(Context context, int layout, ArrayList<EmotionKeyVal> emotionList) {
        super(context, layout, emotionList);
        inflater = LayoutInflater.from(context);
        this.context = context;
        layoutRes = layout;
        // Cell side is screenWidth / 7, truncated: 1080 gives 154 pixels. The same params object
        // is shared by every cell.
        int h = (int) (AppConfig.screenWidth / 7.0);
        itemLayoutParams = new AbsListView.LayoutParams(h, h);
        LogUtils.debug("EmotionGridAdapter 33 count == " + emotionList.size());
    }

    public void setListener(OnClickObjectListener listener) {
        this.listener = listener;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The view passed in is not reused; a new cell is inflated each time. With no parent
        // given, the cell's size comes only from the setLayoutParams call below.
        view = inflater.inflate(layoutRes, null);
        Holder holder = new Holder(view);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v.getTag());
            }
        });
        view.setTag(holder);

        EmotionKeyVal val = getItem(position);

        // A png name containing delete_expression is resolved by name as a drawable in the app
        // package. Any other name is loaded from assets/img/<png>.png through ImageLoader.
        if (val.png.contains("delete_expression")) {
            int imageId = context.getResources().getIdentifier(val.png, "drawable", context.getPackageName());
            holder.img.setImageResource(imageId);
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("assets://img/").append(val.png).append(".png");
            ImageLoader.getInstance().displayImage(sb.toString(), holder.img);
        }

        if (itemLayoutParams != null) {
            view.setLayoutParams(itemLayoutParams);
        }
        // This tag, the EmotionKeyVal, is what the click handler passes to the listener.
        holder.img.setTag(val);
        return view;
    }

    static class Holder {
        @InjectView(R.id.img)
        ImageView img;

        Holder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
