/*
 * Feeds a RecyclerView a fixed set of five share targets taken from shareNames. Each cell shows a
 * name and an icon found by drawable name. A click hands that cell's name, stored as a view tag
 * under R.id.img, to the optional listener.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.SizeUtil;
import com.xiaoxiaoyin.recycler.Listener.OnItemClickListener;

public class ShareAdapter extends RecyclerView.Adapter {
    /**
     * Order matters: index i uses drawable icon_share_(i+1), and its name is the object reported
     * on click.
     */
    private String[] shareNames = {"微信朋友圈","微信","QQ好友","QQ空间","新浪微博"};
    OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private Context context;
    public ShareAdapter(Context context){
        this.context=context;
        inflater= LayoutInflater.from(context);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener=listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder,position);
    }

    @Override
    public int getItemCount() {
        return shareNames.length;
    }
    public  ShareAdapter.Holder createHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.share_item,parent,false);
        final  ShareAdapter.Holder holder=new  ShareAdapter.Holder(view);
        // The listener is read at click time, so it can be set after cells exist; with none set,
        // clicks are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null)
                itemClickListener.onItemClick(v.getTag(R.id.img),v);
            }
        });
        view.setTag(holder);

        return holder;
    }
    public void bindHolder(ShareAdapter.Holder holder, int position) {
        holder.name.setText(shareNames[position]);
        // The drawable is looked up by name, so position 2 gives icon_share_3. getIdentifier
        // returns 0 when no drawable has that name.
        int resId = context.getResources().getIdentifier("icon_share_" + (position + 1), "drawable", context.getPackageName());
        holder.img.setImageResource(resId);
        holder.itemView.setTag(R.id.img,shareNames[position]);
        // Only the first cell gets a left padding of 25dp, converted to pixels by SizeUtil.
        if(position==0){
            holder.itemView.setPadding(SizeUtil.dpToPx(25),0,0,0);
        }
    }


    static class Holder extends RecyclerView.ViewHolder{
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.name)
        TextView name;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
