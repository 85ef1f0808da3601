/*
 * Shows a list of objects as picture cells in a RecyclerView, with an optional header in front.
 * After setHeaderView, position 0 is the header (type 1) and every other position maps to items at
 * position minus one (type 2). Item cells use the layout id given to the constructor. Binding
 * loads an Active's picture and stores that Active as the image's tag, and a click passes this tag
 * on as HOLDER_THEME.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Active;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopFragmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Object> items= new ArrayList<>();
    private int layoutId;
    private Context context;

    public ShopFragmentRecyclerAdapter(Context context,int layoutId) {
        inflater = LayoutInflater.from(context);
        this.layoutId=layoutId;
        this.context=context;
    }

    /**
     * The given list is kept without copying, so addItem and clear later change the caller's list.
     * Each change calls notifyDataSetChanged, which redraws all rows.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void addItem(Object object) {
        items.add(object);
        notifyDataSetChanged();
    }
    public  void clear(){
        items.clear();
        notifyDataSetChanged();
    }
    public boolean isHeaderPosition(int position) {
        return hasHeader && position == 0;
    }
   private boolean hasHeader;
    private View headerView;

    /**
     * Once set, hasHeader stays true and the count includes one extra row.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        hasHeader=true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShopAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }

    ShopAdapter.OnItemClickListener itemClickListener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder returnHolder=null;
        if (viewType == 1) {
            returnHolder = new Head(headerView);
        }  else if (viewType == 2) {
            View view = inflater.inflate(layoutId, parent, false);
            Holder holder=new Holder(view);
            returnHolder=holder;
            // The holder is kept as the view's tag so the click handler can reach the image and
            // the Active bound to it.
            view.setTag(holder);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        Holder holder= (Holder) v.getTag();
                        // The position is always passed as 0 and the type as HOLDER_THEME. The
                        // data is the Active set on the image in onBindViewHolder.
                        itemClickListener.onItemClick(holder.img.getTag(), ShopAdapter.Type.HOLDER_THEME,0);
                    }
                }
            });
        }

        return returnHolder;

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) ==2) {
            Holder itemHolder= (Holder) holder;
            // Items at type 2 positions must be Active objects, or this cast fails.
            Active item = (Active) getItem(position);
            int width=(AppConfig.screenWidth-SizeUtil.dpToPx(2))/2;
            // This keeps the Active's aspect ratio at half the screen width. With screenWidth 1080
            // and 2dp as 6 px, width is 537, and a 300x400 picture gives 537 / 300 * 400 = 716.
            double maxHeight=(double) width/item.getWidth()*item.getHigh();
            int  height=(int)maxHeight;
            if(height==0) {

            }
            ImageLoader.getInstance().displayImage(item.getPicUrl(), itemHolder.img, ImageUtil.getDefaultOptions());
            itemHolder.img.setTag(item);
        }
    }


    private Object getItem(int position) {
        // With a header, adapter position 3 reads items index 2; without one, positions and
        // indexes match.
        return items.get(hasHeader ? position - 1 : position);
    }


    @Override
    public int getItemCount() {
        return hasHeader?items.size()+1:items.size();
    }
    @Override
    public int getItemViewType(int position) {
        if(isHeaderPosition(position)){
            return 1;
        }else
        return 2;
    }
   static class Head extends RecyclerView.ViewHolder {
        public Head(View itemView) {
            super(itemView);
        }
    }
    static class Holder extends RecyclerView.ViewHolder{
        @InjectView(R.id.photo)
        ImageView img;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
