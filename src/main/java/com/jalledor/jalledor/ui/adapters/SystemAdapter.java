/*
 * Lists system messages in a RecyclerView, each row showing title, content, creation time and a
 * dot marker. The ArrayAdapter base class calls onCreateItemViewHolder to inflate the layout given
 * at construction and onBindItemViewHolder to fill a row from one message. The dot is hidden only
 * for messages whose status is 1.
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
import com.jalledor.jalledor.bean.SystemMessage;
import com.jalledor.jalledor.utils.CommonUtil;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

public class SystemAdapter extends ArrayAdapter<SystemMessage> {

    private LayoutInflater inflater;
    private int layoutRes;

    public SystemAdapter(Context context, int layoutRes) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, SystemMessage systemMessage) {
        // Leaves the row unchanged when the holder or message is missing.
        if (holder == null || systemMessage == null) return;
        Holder viewHolder = (Holder) holder;
        viewHolder.content.setText(systemMessage.getContent());
        viewHolder.title.setText(systemMessage.getTitle());
        // Status 1 hides the dot and every other status, including 0, shows it; both branches set
        // it so a recycled row never keeps the previous message's state.
        if (systemMessage.getStatus() == 1) {
            viewHolder.dot.setVisibility(View.GONE);
        } else {
            viewHolder.dot.setVisibility(View.VISIBLE);
        }
        // The creation time is turned into text by CommonUtil.formatTime with mode 4.
        String time = CommonUtil.formatTime(systemMessage.getCreated(), 4);
        viewHolder.time.setText(time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(layoutRes, viewGroup, false);
        return new Holder(view);
    }

    /**
     * ButterKnife binds these fields from the inflated row using the ids in the annotations.
     */
    class Holder extends RecyclerView.ViewHolder {
        @InjectView(R.id.dot)
        ImageView dot;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        Holder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
