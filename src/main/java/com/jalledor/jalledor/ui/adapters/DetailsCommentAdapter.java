/*
 * Shows at most three Topic items as comment rows, each with the author's avatar, gender icon,
 * name, topic title, a summary line and an optional location. On first use, getView inflates a
 * row, tags it with a Holder and attaches a click listener. That listener reads the bound Topic
 * back from the row's tag stored under comment_image. Every field is rebound on each call.
 * setListener supplies the DetailsOnItemClickListener that receives clicks; the handler reads that
 * field only at click time, so it can be set after rows exist.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.UserLable;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.DetailsOnItemClickListener;
import com.jalledor.jalledor.utils.AgeUtils;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class DetailsCommentAdapter extends ArrayAdapter<Topic> {

    private LayoutInflater inflater;
    private int layoutRes;
    DetailsOnItemClickListener listener;

    public DetailsCommentAdapter(Context context, int layout, List<Topic> list) {
        super(context, layout, list);
        inflater = LayoutInflater.from(context);
        layoutRes = layout;
    }

    public void setListener(DetailsOnItemClickListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Caps the row count at three whatever the list size: 10 items give 3 rows, and 2 items
        // give 2.
        return count > 3 ? 3 : count;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            view = inflater.inflate(layoutRes, parent, false);
            holder = new Holder(view);
            // The listener is created once per inflated row and looks up the Topic when clicked. A
            // recycled row therefore reports the item it currently shows, and a null tag is
            // ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Topic comment = (Topic) v.getTag(R.id.comment_image);
                        if (comment != null)
                            listener.onItemClick(comment);
                    }
                }
            });
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        Topic comment = getItem(position);
        User user = comment.getUser();

        if (user != null) {
            int resId;
            // Gender 1 selects the female icons, and every other value selects the male ones.
            // resId also serves as the avatar placeholder or fallback.
            if (user.getGender() == 1) {//女
                resId = R.drawable.icon_woman;
                holder.sex.setBackgroundResource(R.drawable.icon_gender_female);
            } else {//男
                resId = R.drawable.icon_man;
                holder.sex.setBackgroundResource(R.drawable.icon_gender_male);
            }
            holder.name.setText(user.getName());
            holder.content.setText(comment.getTitle());

            String avatarUrl = user.getAvatar();
            // With a URL, the avatar loads asynchronously at 100x100 with rounding radius 120 and
            // resId as placeholder. Without one, the gender drawable is decoded and rounded on the
            // spot.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(avatarUrl, 100, 100), holder.avatar, ImageUtil.getDisplayOptions(resId, new RoundedBitmapDisplayer(120)));
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
                holder.avatar.setImageBitmap(RoundImageUtil.createRoundBitmap(bitmap));
            }

            StringBuffer sb = new StringBuffer();


            // Builds the summary line: age (only when a birthday is set), then emotion state, then
            // the first label, each followed by two spaces. The year is the text before the first
            // '-' in the formatted birthday, parsed as an int for AgeUtils.
            long birthDay = user.getBirthDay();
            if (birthDay != 0) {
                String time = XTimer.formatDate(birthDay);
                String year = time.split("-")[0];
                String age = AgeUtils.getAge(Integer.parseInt(year));
                sb.append(age);
                sb.append("  ");
            }

            String state = User.getEmotionState(user.getEmotionState());
            sb.append(state);
            sb.append("  ");
            List<UserLable> lables = comment.getUserLables();

            // Only the first label is shown, and only when its name is non-empty.
            if (lables != null && lables.size() != 0) {
                String lable = lables.get(0).getLableName();
                if (!TextUtils.isEmpty(lable))
                    sb.append(lable);
            }
            holder.all.setVisibility(View.VISIBLE);
            holder.all.setText(sb);

        }

        String locationText = comment.getTopicAddress();
        // Both location views are hidden first and shown again only for a non-empty address, so a
        // recycled row does not keep an old location.
        holder.location.setVisibility(View.GONE);
        holder.iconLocation.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(locationText)) {
            holder.location.setVisibility(View.VISIBLE);
            holder.iconLocation.setVisibility(View.VISIBLE);
            holder.location.setText(locationText);
        }
        // Stores the Topic under its own key because the plain tag already holds the Holder. The
        // click listener reads this key.
        view.setTag(R.id.comment_image, comment);
        return view;
    }


    class Holder {
        @InjectView(R.id.comment_image)
        ImageView avatar;
        @InjectView(R.id.comment_name)
        TextView name;
        @InjectView(R.id.comment_sex)
        ImageView sex;
        @InjectView(R.id.comment_time)
        TextView time;
        @InjectView(R.id.comment_content)
        TextView content;
        @InjectView(R.id.all)
        TextView all;
        @InjectView(R.id.location)
        TextView location;
        @InjectView(R.id.location_icon)
        ImageView iconLocation;


        Holder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
