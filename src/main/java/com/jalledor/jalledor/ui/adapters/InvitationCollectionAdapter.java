package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.bean.Topics;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 帖子收藏列表的adapter
 */
public class InvitationCollectionAdapter extends ArrayAdapter<Topics> {
    private LayoutInflater inflater;
    private int layoutRes;
    OnClickObjectListener listener;

    public InvitationCollectionAdapter(Context context, int resource, List<Topics> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
    }

    public void setOnClickObjectListener(OnClickObjectListener lick) {
        listener = lick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Holder holder1 = (Holder) v.getTag();
                        listener.onClick(holder1.title.getTag());
                    }
                }
            });
        } else {
            holder = (Holder) convertView.getTag();

        }
        Topics topics = getItem(position);
        Topic top = topics.getTopic();

        holder.type.setText(topics.getChannelName());
        holder.title.setText(top.getTitle());
        String time = CommonUtil.formatTime(topics.getCreated(), 4);
        holder.time.setText(time);
        User user = top.getUser();
        if (user.getGender() == 0)
            holder.sex.setImageResource(R.drawable.icon_gender_male);
        else
            holder.sex.setImageResource(R.drawable.icon_gender_female);

        if (top.getIsAnonymous() != 1) {
            if (user.getName().length() > 7)
                holder.userName.setText(user.getName().substring(0, 7) + "···");
            else
                holder.userName.setText(user.getName());
        } else
            holder.userName.setText("匿名用户");
        holder.linearLayout.removeAllViews();
        if (top.getImgNum() != 0) {
            List<TopicContent> lists = top.getImgUrls();
            int size = lists.size();
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (lists.get(i).getType().equals("img"))
                    urls.add(lists.get(i).getContent());
            }
            FoundGridAdapter linearAdapter = new FoundGridAdapter(getContext(), urls);
            int width = AppConfig.screenWidth;
            int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.space_size);
            linearAdapter.setColumnWidth(urls.size() > 1 ? (width - margin * 2 - SizeUtil.dpToPx(56 + 32)) / 3 : (width - margin * 2 - SizeUtil.dpToPx(60)) / 2);
            int count = linearAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View linView = linearAdapter.getView(i, null, holder.linearLayout);
                linView.setPadding(SizeUtil.dpToPx(2), 0, 0, 0);
                holder.linearLayout.addView(linView);

            }
        }
        /**将topic记录在控件中，方便点击时取出*/
        holder.title.setTag(top);
        return convertView;
    }


    class Holder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.img_ll)
        LinearLayout linearLayout;
        @InjectView(R.id.userName)
        TextView userName;
        @InjectView(R.id.sex)
        ImageView sex;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.type)
        TextView type;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
