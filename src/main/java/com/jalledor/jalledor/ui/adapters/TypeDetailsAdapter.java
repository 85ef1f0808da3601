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
import com.jalledor.jalledor.bean.ProductImageBean;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists products, each row showing an image, title, price and sales count. getView reuses recycled
 * rows through a Holder kept in the row's tag. It sizes the image to half the screen width and a
 * height set by the product's first image size. The row's tap handler finds its product through
 * the image view's tag, which getView refreshes on every bind.
 */
public class TypeDetailsAdapter extends ArrayAdapter<ProductBean> {

    private LayoutInflater inflater;
    private int layoutResId;
    /**
     * May stay null; taps are then ignored.
     */
    TypeOnClickListener listener;

    public TypeDetailsAdapter(Context context, int textViewResourceId, List<ProductBean> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        layoutResId = textViewResourceId;
    }

    public void setItemClickListener(TypeOnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only new rows get a holder and a tap handler; recycled rows keep both through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new Holder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reads the product from the image view's tag rather than a captured
                        // position, so a recycled row reports whichever product was bound last.
                        Object obj = ((Holder) view.getTag()).img.getTag();
                        if (obj != null) {
                            ProductBean product = (ProductBean) obj;
                            listener.onItemClick(product);
                        }
                    }

                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ProductBean item = getItem(position);
        holder.title.setText(item.getTitle());
        // Two decimals in the default locale, e.g. price 12.5 gives "¥12.50".
        holder.pic.setText("¥" + String.format("%.2f", item.getPrice()));
        holder.num.setText(item.getSales() + "人购买");
        List<ProductImageBean> sizes = item.getImageSizes();

        ViewGroup.LayoutParams params = holder.img.getLayoutParams();
        // getImageSizes must not return null here.
        if (sizes.size() > 0) {
            // Half of the screen width after subtracting 12dp, e.g. 1080px screen and 36px for
            // 12dp gives (1080-36)/2 = 522.
            params.width = (AppConfig.screenWidth - SizeUtil.dpToPx(12.0F)) / 2;
            // Keeps the first image's aspect ratio, e.g. width 522 and a 400×600 image gives
            // 522/400×600 = 783.
            params.height = (int) ((double) params.width / sizes.get(0).getWidth() * sizes.get(0).getHigh());
        } else {
            params.width = (AppConfig.screenWidth - SizeUtil.dpToPx(12.0F)) / 2;
            params.height = params.width;
        }
        holder.img.setLayoutParams(params);
        // The requested thumbnail URL is derived using the displayed width in pixels.
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(item.getPicThumUrl(), params.width), holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
        // Set on every bind so the tap handler always sees the row's current product.
        holder.img.setTag(item);
        return convertView;
    }

    class Holder {
        @InjectView(R.id.img)ImageView img;
        @InjectView(R.id.title)TextView title;
        @InjectView(R.id.pic)TextView pic;
        @InjectView(R.id.num)TextView num;

        Holder(View view) {
            ButterKnife.inject(this, view);

        }
    }

    public interface TypeOnClickListener {
        public void onItemClick(ProductBean productBean);
    }

}
