/*
 * Lists saved topics (Topics items) as rows showing the channel, title, formatted time, author
 * gender and name, and a row of image thumbnails. getView binds each row through a Holder and
 * stores the bound Topic as the title view's tag. The single row click listener, attached once
 * when a row is inflated, reads that tag back, so a recycled row reports whichever topic it
 * currently shows.
 */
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
    /**
     * Optional; row clicks are ignored while it is null.
     */
    OnClickObjectListener listener;

    public InvitationCollectionAdapter(Context context, int resource, List<Topics> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
    }

    public void setOnClickObjectListener(OnClickObjectListener clickListener) {
        listener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            // Attached only to newly inflated rows and kept on recycled ones; it reads the holder
            // and topic from tags at click time, so it stays correct after rebinding.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Holder holder = (Holder) v.getTag();
                        listener.onClick(holder.title.getTag());
                    }
                }
            });
        } else {
            holder = (Holder) convertView.getTag();

        }
        Topics topics = getItem(position);
        Topic topic = topics.getTopic();

        holder.type.setText(topics.getChannelName());
        holder.title.setText(topic.getTitle());
        String time = CommonUtil.formatTime(topics.getCreated(), 4);
        holder.time.setText(time);
        User user = topic.getUser();
        // A gender of 0 shows the male icon, and any other value shows the female icon.
        if (user.getGender() == 0)
            holder.sex.setImageResource(R.drawable.icon_gender_male);
        else
            holder.sex.setImageResource(R.drawable.icon_gender_female);

        // Only an isAnonymous value of 1 hides the name. Longer names are cut to their first 7
        // characters plus "···", so a 10-character name becomes its first 7 characters and the
        // ellipsis.
        if (topic.getIsAnonymous() != 1) {
            if (user.getName().length() > 7)
                holder.userName.setText(user.getName().substring(0, 7) + "···");
            else
                holder.userName.setText(user.getName());
        } else
            holder.userName.setText("匿名用户");
        // Cleared on every bind so thumbnails from a previous topic never remain in a recycled
        // row.
        holder.linearLayout.removeAllViews();
        if (topic.getImgNum() != 0) {
            List<TopicContent> contents = topic.getImgUrls();
            int size = contents.size();
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Only content entries of type "img" become thumbnail URLs; other entries are
                // skipped.
                if (contents.get(i).getType().equals("img"))
                    urls.add(contents.get(i).getContent());
            }
            FoundGridAdapter gridAdapter = new FoundGridAdapter(getContext(), urls);
            int width = AppConfig.screenWidth;
            int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.space_size);
            // With more than one image, the width left after both margins and 88dp is split into
            // thirds; a single image gets half of the width left after both margins and 60dp.
            gridAdapter.setColumnWidth(urls.size() > 1 ? (width - margin * 2 - SizeUtil.dpToPx(56 + 32)) / 3 : (width - margin * 2 - SizeUtil.dpToPx(60)) / 2);
            int count = gridAdapter.getCount();
            // Each cell view is built straight from the grid adapter and appended to the row, with
            // 2dp of left padding as spacing.
            for (int i = 0; i < count; i++) {
                View itemView = gridAdapter.getView(i, null, holder.linearLayout);
                itemView.setPadding(SizeUtil.dpToPx(2), 0, 0, 0);
                holder.linearLayout.addView(itemView);

            }
        }
        /**将topic记录在控件中，方便点击时取出*/
        holder.title.setTag(topic);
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
