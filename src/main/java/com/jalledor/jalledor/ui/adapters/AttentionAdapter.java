/*
 * Draws a ListView of Face items, each row showing a user's avatar, name, gender icon and a follow
 * or unfollow button, using a view holder kept in the row's tag. isIncoming chooses whether a
 * row's user id is the item's from id or its to id, and that id decides whether the button is
 * hidden for the logged-in account. Each bind stores the Face on the avatar and the button. The
 * click listeners, attached once per inflated row, read it from there and pass the current item to
 * the OnTypeClickListener.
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
import com.jalledor.jalledor.bean.Face;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class AttentionAdapter extends ArrayAdapter<Face> {

    private LayoutInflater inflater;
    private boolean isIncoming;
    /**
     * The layout resource given to the constructor, inflated for each new row.
     */
    private int itemLayout;
    OnTypeClickListener listener;

    public AttentionAdapter(Context context, int resource, List<Face> objects, boolean isIncoming) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.itemLayout = resource;
        this.isIncoming = isIncoming;
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row gets its holder and both listeners once. A recycled row reuses them and only
        // has its data rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(itemLayout, parent, false);
            holder = new Holder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Goes from the row's tag to the holder, then to the Face stored on the
                        // avatar during the latest getView.
                        Holder holder = (Holder) v.getTag();
                        listener.onItemClick((Face) holder.avatar.getTag());
                    }
                }
            });
            holder.type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowClick((Face) v.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Face face = getItem(position);
        if (face != null && face.getUser() != null) {
            holder.name.setText(face.getUser().getName());
            int defaultAvatar;
            // A gender of 0 picks the male icon and default avatar; any other value picks the
            // female ones.
            if (face.getUser().getGender() == 0) {
                holder.sex.setImageResource(R.drawable.icon_gender_male);
                defaultAvatar = R.drawable.icon_man;
            } else {
                holder.sex.setImageResource(R.drawable.icon_gender_female);
                defaultAvatar = R.drawable.icon_woman;
            }

            if (TextUtils.isEmpty(face.getUser().getAvatar())) {
                holder.avatar.setImageResource(defaultAvatar);
            } else {
                // Asks for a 90 by 90 image URL and shows it with a RoundedBitmapDisplayer of
                // radius 90. The gender default avatar is passed into the display options.
                ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(face.getUser().getAvatar(),
                        90, 90), holder.avatar,
                        ImageUtil.getDisplayOptions(defaultAvatar, new RoundedBitmapDisplayer(90)));
            }
            // For incoming lists the row's user is the from id, otherwise the to id. Matching the
            // logged-in user's id hides the button.
            long id = isIncoming ? face.getFromId() : face.getToId();
            holder.type.setVisibility(View.VISIBLE);
            // Hide the follow button for the current user
            if (id == AppConfig.appAccount.userInfo.getUserBase().getId()) {
                holder.type.setVisibility(View.GONE);
            } else {
                holder.type.setVisibility(View.VISIBLE);
            }
            // A from status of 1 shows the unfollow label; any other value shows the space-padded
            // follow label.
            if (face.getFromStatus() == 1) {
                holder.type.setText("取消关注");
            } else {
                holder.type.setText("  关注  ");
            }
        }
        // Set even when the item or its user is null, so a click on such a row passes that item on
        // without its views having been refilled.
        holder.type.setTag(face);
        holder.avatar.setTag(face);
        return convertView;
    }

    public interface OnTypeClickListener {
        void onFollowClick(Face face);

        void onItemClick(Face face);
    }

    /**
     * Plain holder stored in the row's tag; ButterKnife fills its four views from the row view in
     * the constructor.
     */
    class Holder {
        @InjectView(R.id.avatar)
        ImageView avatar;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.sex)
        ImageView sex;

        @InjectView(R.id.type)
        TextView type;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
