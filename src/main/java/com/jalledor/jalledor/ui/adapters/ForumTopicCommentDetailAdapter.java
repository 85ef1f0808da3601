/*
 * Renders each comment under a forum topic as a numbered floor row with the commenter's profile,
 * text, images and nested replies. getView creates a Holder once per row view and wires its
 * avatar, reply and whole-row click handlers at that time. Each handler reads the current comment
 * from a tag that the end of getView sets on every bind. setOwnerInfo supplies the topic owner's
 * id and anonymity, which relabel the owner's rows and are passed to each row's ReplyAdapter.
 * Image and reply sub-views are rebuilt from the comment's lists on every bind.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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
import com.jalledor.jalledor.bean.FCommentContent;
import com.jalledor.jalledor.bean.ForumComment;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.listener.OnItemClickObjectListener;
import com.jalledor.jalledor.utils.AgeUtils;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.EmotionUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.views.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ForumTopicCommentDetailAdapter extends ArrayAdapter<ForumComment> {

    private LayoutInflater inflater;

    //楼主是否匿名显示
    private boolean anonymous;

    //主贴用户id
    private long ownerId;

    //layout
    private int layoutRes;

    //头像点击事件
    OnCommentItemClickListener commentClickListener;

    //点击回复列表
    private OnItemClickObjectListener itemClickListener;

    //回复按钮及整行点击事件
    OnClickObjectListener clickListener;

    //评论图片点击事件
    private ImageAdapter.RepImgOnClickListener imgClickListener;

    public ForumTopicCommentDetailAdapter(Context context, int resource, List<ForumComment> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        layoutRes = resource;
    }

    public void setCommentClickListener(OnCommentItemClickListener l) {
        this.commentClickListener = l;
    }

    public void setItemClickListener(OnItemClickObjectListener l) {
        this.itemClickListener = l;
    }

    public void setClickListener(OnClickObjectListener l) {
        clickListener = l;
    }

    public void setImgClickListener(ImageAdapter.RepImgOnClickListener l) {
        imgClickListener = l;
    }

    /**
     * 设置主贴用户id及楼主是否匿名
     */
    public void setOwnerInfo(long id, boolean isAnonymous) {
        // anonymous is updated on every call, but the refresh only happens when the id changes. A
        // call that only flips anonymity therefore shows on rows bound afterwards.
        anonymous = isAnonymous;
        if (ownerId != id) {
            this.ownerId = id;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            holder = new Holder(convertView);
            // Handlers are attached only when a row view is created. Reused views keep them and
            // rely on the tags refreshed at the end of getView to act on the current comment.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClickListener != null)
                        commentClickListener.onCommentClick((ForumComment) v.getTag());
                }
            });
            holder.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v.getTag());
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The row uses a keyed tag because its plain tag already holds the Holder.
                        clickListener.onClick(v.getTag(R.id.toUserIcon));
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ForumComment forumComment = getItem(position);
        if (forumComment == null) {
            return null;
        }
        User user = forumComment.getUser();
        // Floor labels follow position: 0 gives 沙发, 1 gives 板凳, and any later row gives position
        // plus one, so position 4 reads 5楼.
        switch (position) {
            case 0:
                holder.owner.setText("沙发");
                break;

            case 1:
                holder.owner.setText("板凳");
                break;

            default:
                holder.owner.setText((position + 1) + "楼");
                break;
        }
        // The color is reset on every bind because an owner row changes it to btn_color and the
        // view may be reused.
        holder.owner.setTextColor(getContext().getResources().getColor(R.color.black_80));
        if (user != null) {
            holder.userName.setText(user.getName());
            int avatarDef;
            // Gender 0 selects the male icon and default avatar, and any other value selects the
            // female ones.
            if (user.getGender() == 0) {
                holder.userSex.setBackgroundResource(R.drawable.icon_gender_male);
                avatarDef = R.drawable.icon_man;
            } else {
                holder.userSex.setBackgroundResource(R.drawable.icon_gender_female);
                avatarDef = R.drawable.icon_woman;
            }
            if (user.getBirthDay() != 0) {
                // The year is the first dash-separated part of XTimer.formatDate's output, parsed
                // and passed to AgeUtils.getAge. A birthday of 0 shows an empty age.
                String[] years = XTimer.formatDate(user.getBirthDay()).split("-");
                holder.age.setText(AgeUtils.getAge(Integer.parseInt(years[0])));
            } else {
                holder.age.setText("");
            }
            holder.emotional.setText(User.getEmotionState(user.getEmotionState()));

            if (!TextUtils.isEmpty(user.getAvatar())) {
                // The avatar URL is built for 80 by 80 and shown rounded, with the gender default
                // passed to the display options.
                ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(user.getAvatar(), 80, 80),
                        holder.avatar, ImageUtil.getDisplayOptions(avatarDef, new RoundedBitmapDisplayer(80)));
            } else {
                holder.avatar.setImageResource(avatarDef);
            }
            // The owner is matched by comparing ownerId with the commenter's id, and ownerId stays
            // 0 until setOwnerInfo is called.
            if (ownerId == user.getId()) {//主贴用户
                if (anonymous) {//匿名用户
                    // 用户名显示为"匿名用户"，头像换为匿名头像
                    holder.userName.setText("匿名用户");
                    // Cancelling the pending load stops the asynchronous avatar request started
                    // above from replacing the anonymous avatar.
                    ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
                    holder.avatar.setImageBitmap(RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.no_name)));
                }
                // Owner rows read 楼主 at any position, whether or not the owner is anonymous.
                holder.owner.setText("楼主");
                holder.owner.setTextColor(getContext().getResources().getColor(R.color.btn_color));

            }
        }

        holder.time.setText(CommonUtil.formatTime(forumComment.getTime(), 4));
        EmotionUtil.setEmotionText(getContext(), holder.content, forumComment.getContent());
        List<TopicContent> imgList = forumComment.getImages();
        // Null and empty image lists both hide the layout.
        if (imgList != null) {
            if (imgList.size() != 0) {
                holder.imagesLayout.setVisibility(View.VISIBLE);
                // A fresh ImageAdapter is built on each bind and used only to produce views. Each
                // of its rows is added to imagesLayout with 5 dp top padding, after removeAllViews
                // drops images left from a reused row.
                ImageAdapter imgAdapter = new ImageAdapter(getContext(), R.layout.img_item,
                        imgList);
                imgAdapter.setOnImageClickListener(imgClickListener);
                holder.imagesLayout.removeAllViews();
                for (int j = 0; j < imgAdapter.getCount(); j++) {
                    View item = imgAdapter.getView(j, null, holder.imagesLayout);
                    item.setPadding(0, SizeUtil.dpToPx(5.0F), 0, 0);
                    holder.imagesLayout.addView(item);
                }

            } else {
                holder.imagesLayout.setVisibility(View.GONE);
            }
        } else {
            holder.imagesLayout.setVisibility(View.GONE);
        }

        List<FCommentContent> replies = forumComment.getReplies();
        if (replies != null) {
            if (replies.size() != 0) {
                holder.repliesList.setVisibility(View.VISIBLE);
                // The reply adapter gets the same ownerId and anonymity as this adapter, and
                // setItemClickListener pairs the item listener with this parent comment.
                ReplyAdapter adapter = new ReplyAdapter(getContext(), R.layout.reply_item,
                        replies, ownerId, anonymous);
                adapter.setItemClickListener(itemClickListener, forumComment);
                holder.repliesList.setAdapter(adapter);
            } else {
                holder.repliesList.setVisibility(View.GONE);
            }
        } else {
            holder.repliesList.setVisibility(View.GONE);
        }
        // Tags are set on every bind so the handlers attached at creation report this row's
        // comment.
        holder.avatar.setTag(forumComment);
        holder.reply.setTag(forumComment);
        convertView.setTag(R.id.toUserIcon, forumComment);
        return convertView;
    }

    class Holder {
        @InjectView(R.id.toUserIcon)
        ImageView avatar;

        @InjectView(R.id.toUserName)
        TextView userName;

        @InjectView(R.id.toUserGenderIcon)
        ImageView userSex;

        @InjectView(R.id.tiezi_content_owner2)
        TextView owner;

        @InjectView(R.id.tiezi_content_time)
        TextView time;

        @InjectView(R.id.tiezi_content_text)
        TextView content;

        @InjectView(R.id.emotional)
        TextView emotional;

        @InjectView(R.id.personal)
        TextView personal;

        @InjectView(R.id.forumImg1)
        LinearLayout imagesLayout;

        @InjectView(R.id.repliesList)
        MyListView repliesList;

        @InjectView(R.id.reply)
        TextView reply;

        @InjectView(R.id.age)
        TextView age;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Receives the comment whose avatar was tapped, once registered through
     * setCommentClickListener.
     */
    public interface OnCommentItemClickListener {
        void onCommentClick(ForumComment forumComment);
    }
}
