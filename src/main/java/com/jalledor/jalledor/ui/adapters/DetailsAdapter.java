/*
 * Lists ProductContent entries as full-width images in an AbsListView. getView reuses the Holder
 * stored in a recycled row's tag, sizes the row from two numbers on the item, and loads the item's
 * text as an image URL scaled to the screen width.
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
import com.jalledor.jalledor.bean.ProductContent;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DetailsAdapter  extends ArrayAdapter<ProductContent> {

    private LayoutInflater inflater;
    private int layoutRes;
    private AbsListView.LayoutParams itemLayoutParams;

    public DetailsAdapter(Context context, int layout, List<ProductContent> contentList) {
        super(context, layout, contentList);
        inflater = LayoutInflater.from(context);
        layoutRes = layout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            view = inflater.inflate(layoutRes, parent, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        ProductContent content = getItem(position);

        // The item's type and sort values serve as the two sides h and w of the image. When either
        // is zero, no new size is computed.
        double h = content.getType();
        double w = content.getSort();

        if (h != 0 && w != 0) {
            // Row height is screenWidth / h * w. For example, a screen width of 1080 with h 4 and
            // w 3 gives a row 810 pixels tall. The params are kept in a field, so an item with a
            // zero side reuses the size of the last item that had both sides set.
            int itemH = (int) (AppConfig.screenWidth / h * w);
            itemLayoutParams = new AbsListView.LayoutParams(AppConfig.screenWidth, itemH);
        }

        if (itemLayoutParams != null) {
            view.setLayoutParams(itemLayoutParams);
        }

        String url = content.getText();
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(url, AppConfig.screenWidth), holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));

        return view;
    }


    class Holder {
        @InjectView(R.id.product_item_img)
        ImageView img;

        Holder(View v) {
            ButterKnife.inject(this, v);
        }
    }

}
