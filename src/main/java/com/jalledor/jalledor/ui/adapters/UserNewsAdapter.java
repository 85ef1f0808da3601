/*
 * Fills list rows with UserNews entries: avatar, name, gender icon, text, relative time and an
 * optional count badge. A row view is inflated and given its click handlers only once, then
 * recycled through a Holder kept in the view's tag. Each bind stores the current item in the
 * avatar's tag, so the shared handlers always report the item the row shows at the time of the
 * click. Clicks and long clicks go to an optional UserClickListener set with setClickListener.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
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
import com.jalledor.jalledor.bean.UserNews;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.XTimer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UserNewsAdapter extends ArrayAdapter<UserNews> {

    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Read when the row is clicked rather than when it is bound, so a listener set after rows
     * exist still receives their clicks.
     */
    UserClickListener clickListener;

    public void setClickListener(UserClickListener listener) {
        this.clickListener = listener;
    }

    public UserNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;

        // New rows get their Holder and both handlers here. Recycled rows reuse the Holder from
        // their tag, so the handlers are not attached twice.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != clickListener) {
                        Holder holder = (Holder) view.getTag();
                        // The avatar tag holds the item from the latest getView for this row, not
                        // the item the row was first inflated for.
                        clickListener.onItemClick((UserNews) holder.avatar.getTag());
                    }
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Holder holder = (Holder) view.getTag();
                    if (null != clickListener) {
                        clickListener.onItemLongClick((UserNews) holder.avatar.getTag());
                    }
                    // Returning true consumes the long press even when no listener is set, so it
                    // never also fires as a normal click.
                    return true;
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        LogUtils.debug("82 UserNewsAdapter position == " + position);
        UserNews news = getItem(position);

        //加载头像
        if (!TextUtils.isEmpty(news.getAvatar())) {
            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(news.getAvatar(), 90, 90), holder.avatar,
                    ImageUtil.getDisplayOptions(R.drawable.ic_yuyu, new RoundedBitmapDisplayer(100)));
        } else {
            // Cancels any image load still pending for this recycled view, so an older avatar
            // cannot arrive and replace the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ic_yuyu);
        }

        holder.name.setText(news.getName());
        // Gender 0 shows the male icon, and every other value shows the female icon. For example,
        // 1 and 2 both get the female icon.
        if (news.getGender() == 0) {
            holder.sex.setImageResource(R.drawable.icon_gender_male);
        } else {
            holder.sex.setImageResource(R.drawable.icon_gender_female);
        }
        holder.news.setText(news.getNews());
        holder.time.setText(XTimer.formatRelativeTime(news.getTime()));
        // A count of 3 shows the badge with "3". A count of 0 removes the badge from the layout
        // (GONE) instead of showing "0".
        if (news.getCount() != 0) {
            holder.newsCount.setVisibility(View.VISIBLE);
            holder.newsCount.setText(String.valueOf(news.getCount()));
        } else {
            holder.newsCount.setVisibility(View.GONE);
        }

        // Must stay after the item is read, since both click handlers take their item from this
        // tag.
        holder.avatar.setTag(news);
        return convertView;
    }

    static class Holder {
        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.user_sex)
        ImageView sex;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.news)
        TextView news;
        @InjectView(R.id.news_count)
        TextView newsCount;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * onItemClick receives a normal tap on a row and onItemLongClick a long press, each with that
     * row's current UserNews.
     */
    public interface UserClickListener {
        void onItemClick(UserNews news);

        void onItemLongClick(UserNews news);

    }


}
