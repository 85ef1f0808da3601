/*
 * Feeds the infinite banner pager one page per Advertise in the list given at construction. Each
 * page inflates mall_qqbl_item and loads the advertise image through ImageLoader, using a URL
 * sized by imageWidth. Every page also gets the shared layoutParams built from imageWidth and
 * imageHeight. setImageSize rebuilds those params and refreshes the pages only when the size
 * actually changes. A click on a page reads the Advertise stored in the image's tag and hands it
 * to the registered listener, if one is set.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Advertise;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

public class BannerPagerAdapter extends InfinitePagerAdapter {
    private LayoutInflater inflater;
    private List<Advertise> advertises;
    BannerItemClickListener itemClickListener;
    /**
     * Both dimensions start at 100 pixels until setImageSize supplies the real size, so the
     * constructor's first layoutParams use these defaults.
     */
    private int imageWidth = 100;
    private int imageHeight = 100;
    private ViewGroup.LayoutParams layoutParams;

    public BannerPagerAdapter(Context context, List<Advertise> advertises) {
        inflater = LayoutInflater.from(context);
        this.advertises = advertises;
        layoutParams = new ViewGroup.LayoutParams(imageWidth, imageHeight);
    }

    public void setImageSize(int width, int height) {
        LogUtils.debug("FoundGridAdapter 60 columnWidth  = " + width + "  == " + height);
        // Calls that repeat the current size return without rebuilding the params or refreshing
        // every page.
        if (this.imageWidth != width || this.imageHeight != height) {

            this.imageWidth = width;
            this.imageHeight = height;
            layoutParams = new ViewGroup.LayoutParams(this.imageWidth, this.imageHeight);
            super.notifyDataSetChanged();

        }
    }

    public void setOnItemClickListener(BannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return advertises.size();
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        Holder holder = null;
        // A recycled view keeps its Holder and its click listener. A new view gets both exactly
        // once, and the listener reads the image's tag at click time, so a reused view reports the
        // Advertise it currently shows.
        if (view == null) {
            view = inflater.inflate(R.layout.mall_qqbl_item, container, false);
            holder = new Holder(view);
            view.setTag(holder);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        Holder holder = (Holder) v.getTag();
                        itemClickListener.onItemClick((Advertise) holder.img.getTag());
                    }
                }
            });
        } else {
            holder = (Holder) view.getTag();
        }
        Advertise advertise = advertises.get(position);
        // Only imageWidth goes into the image URL, so the height passed to setImageSize changes
        // the page size but not the requested image.
        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(advertise.getImageUrl(), imageWidth), holder.img, ImageUtil.getDefaultOptions());
        holder.img.setTag(advertise);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public interface BannerItemClickListener {
        void onItemClick(Advertise advertise);
    }

    static class Holder {
        @InjectView(R.id.photo)
        ImageView img;

        Holder(View view) {
            ButterKnife.inject(this, view);

        }


    }

}
