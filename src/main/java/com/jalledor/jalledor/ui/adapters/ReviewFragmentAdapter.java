/*
 * Binds forum topics into cards of a RecyclerView list, using an ArrayAdapter from a recycler
 * library. Each bind first resets the card's visibility, colors and avatar size. It then fills in
 * author details, location, relative time, counters, body text, an image strip or a video preview,
 * and a label, so a recycled card keeps nothing of its previous topic. Anonymous topics get a
 * fixed avatar and a placeholder name whatever the author is. A tap on the video goes to the
 * listener set by setVideoClickListener, with the channel id, topic id, position and video content
 * string.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.bean.UserLable;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.VideoClickListener;
import com.jalledor.jalledor.utils.AgeUtils;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.EmotionUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewFragmentAdapter extends ArrayAdapter<Topic> {

    private LayoutInflater inflater;
    /**
     * Scratch reference overwritten on each bind; it points at the current avatar view's own
     * params object.
     */
    private ViewGroup.LayoutParams avatarLayoutParams;
    /**
     * Null until setVideoClickListener is called; while it is null, video taps are ignored.
     */
    VideoClickListener videoClickListener;

    public ReviewFragmentAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public void setVideoClickListener(VideoClickListener listener) {
        this.videoClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same card layout, whatever the viewType.
        View convertView = inflater.inflate(R.layout.find_item_layout, parent, false);
        return new Holder(convertView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position, Topic data) {
        // A null holder or data skips the bind and leaves the card as it was. Apart from this
        // check, the fields are read from getItem(position), not from data.
        if (viewHolder != null && data != null) {
            final Holder holder = (Holder) viewHolder;
            final Topic topic = getItem(position);

            // Defaults are restored before any branch below changes them, because a recycled
            // holder still carries the state of an earlier topic.
            avatarLayoutParams = holder.avatar.getLayoutParams();
            holder.gridLinear.setVisibility(View.GONE);
            holder.bottom.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.VISIBLE);
            holder.userNameBelow.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            holder.userName.setTextColor(getContext().getResources().getColor(R.color.black_6));
            holder.avatar.setImageBitmap(null);
            // The avatar is forced to a 45dp square on every bind.
            avatarLayoutParams.width = SizeUtil.dpToPx(45.0F);
            avatarLayoutParams.height = SizeUtil.dpToPx(45.0F);
            holder.avatar.setLayoutParams(avatarLayoutParams);
            holder.userName.setTextSize(12);

            // A value of 1 marks an anonymous topic; it is checked again below to override both
            // the avatar and the name.
            int isAnonymous = topic.getIsAnonymous();
            User user = topic.getUser();
            if (user != null) {
                // When the name is empty, the name text is not set in this bind.
                if (!TextUtils.isEmpty(user.getName()))
                    holder.userName.setText(user.getName());
                // Gender 0 selects the man icon and chip backgrounds; any other value selects the
                // woman ones.
                if (user.getGender() == 0) {
                    holder.userSex.setImageResource(R.drawable.man);
                    holder.ageItem.setBackgroundResource(R.drawable.shape_found_man);
                    holder.location.setBackgroundResource(R.drawable.shape_found_man);
                    holder.emotional.setBackgroundResource(R.drawable.shape_found_man);
                    holder.tag.setBackgroundResource(R.drawable.shape_found_man);
                    // Avatar loading is skipped for anonymous topics, whose avatar is set after
                    // this block.
                    if (isAnonymous != 1) {
                        if (!TextUtils.isEmpty(user.getAvatar())) {
                            // Requests a 90x90 image of the avatar, with the icon for that gender
                            // as the loader's placeholder.
                            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(user.getAvatar(), 90, 90)
                                    , holder.avatar, ImageUtil.getDisplayOptions(R.drawable.icon_man, new RoundedBitmapDisplayer(SizeUtil.dpToPx(45.0F) * 2)));
                        } else {
                            // With no avatar url, the icon for that gender is rounded locally and
                            // shown at once.
                            holder.avatar.setImageBitmap(RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_man)));
                        }
                    }
                } else {
                    holder.userSex.setImageResource(R.drawable.woman);
                    holder.ageItem.setBackgroundResource(R.drawable.shape_found_woman);
                    holder.location.setBackgroundResource(R.drawable.shape_found_woman);
                    holder.emotional.setBackgroundResource(R.drawable.shape_found_woman);
                    holder.tag.setBackgroundResource(R.drawable.shape_found_woman);
                    if (isAnonymous != 1) {
                        if (!TextUtils.isEmpty(user.getAvatar())) {
                            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(user.getAvatar(), 90, 90), holder.avatar
                                    , ImageUtil.getDisplayOptions(R.drawable.icon_woman, new RoundedBitmapDisplayer(SizeUtil.dpToPx(45.0F) * 2)));
                        } else {
                            holder.avatar.setImageBitmap(RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_woman)));
                        }
                    }
                }
                // A birthday of 0 hides the age badge. Otherwise the text before the first '-' of
                // the formatted date must parse as an integer year, which is turned into an age.
                if (user.getBirthDay() != 0) {
                    holder.ageItem.setVisibility(View.VISIBLE);
                    holder.age.setText(AgeUtils.getAge(Integer.parseInt(XTimer.formatDate(user.getBirthDay()).split("-")[0])));
                } else {
                    holder.ageItem.setVisibility(View.GONE);
                }
                holder.emotional.setText(User.getEmotionState(user.getEmotionState()));
            }

            // Runs after the gender branch so the anonymous avatar replaces any avatar set above;
            // a decoding error is only printed.
            if (isAnonymous == 1) {
                try {
                    holder.avatar.setImageBitmap(RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.no_name)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A null or empty address hides the location chip.
            if (TextUtils.isEmpty(topic.getTopicAddress())) {
                holder.location.setVisibility(View.GONE);
            } else {
                holder.location.setVisibility(View.VISIBLE);
                holder.location.setText(topic.getTopicAddress());
            }
            holder.time.setText(XTimer.formatRelativeTime(topic.getCreated()));
            holder.commentsCount.setText(String.valueOf(topic.getCommentsCount()));
            holder.visitCount.setText(String.valueOf(topic.getVisitCount()));

            // Channel 7 takes its body from the "text" entries in the loop below; other channels
            // show the topic title.
            if (topic.getChannelId() != 7) {
                EmotionUtil.setEmotionText(getContext(), holder.content, topic.getTitle());
                holder.avatar.setTag(topic);
                holder.gridLinear.setTag(topic);
            }
            // Entries are typed "img", "text" or "mp4", and other types are ignored. Both video
            // views are hidden first and come back only when an mp4 entry is present.
            List<TopicContent> imgUrls = topic.getImgUrls();
            holder.video.setVisibility(View.GONE);
            holder.videoBack.setVisibility(View.GONE);
            if (imgUrls != null) {
                int size = imgUrls.size();
                List<String> imgList = new ArrayList<>();
                boolean hasVideo = false;
                for (int i = 0; i < size; i++) {
                    // Image urls are collected in order for either the image strip or the video
                    // cover.
                    if (imgUrls.get(i).getType().equals("img")) {
                        imgList.add(imgUrls.get(i).getContent());
                    } else if (imgUrls.get(i).getType().equals("text")) {
                        // Only channel 7 uses text entries, and when there are several, the last
                        // one's text stays on screen.
                        if (topic.getChannelId() == 7) {
                            String text = imgUrls.get(i).getContent();
                            // Text containing '[' goes through the emotion helper; any other text
                            // is set directly.
                            if (text.contains("[")) {
                                EmotionUtil.setEmotionText(getContext(), holder.content, text);
                            } else {
                                holder.content.setText(text);
                            }
                        }
                    } else if (imgUrls.get(i).getType().equals("mp4")) {
                        // The box is the screen width minus 75dp, at a 2:1 ratio. For example, a
                        // 1080px screen at density 3 gives 1080-225=855 wide and 427 high. With
                        // several mp4 entries, the tag keeps the last one's content.
                        holder.video.setVisibility(View.VISIBLE);
                        hasVideo = true;
                        String content = imgUrls.get(i).getContent();
                        ViewGroup.LayoutParams params = holder.video.getLayoutParams();
                        params.width = AppConfig.screenWidth - SizeUtil.dpToPx(75.0F);
                        params.height = (int) (params.width * 0.5);
                        holder.video.setTag(content);
                        holder.video.setLayoutParams(params);
                    }
                }
                // The image strip shows only when the topic reports images and has no video; a
                // topic with a video uses its first image as the cover instead.
                if (topic.getImgNum() != 0 && !hasVideo) {
                    holder.gridLinear.setVisibility(View.VISIBLE);
                    FoundGridAdapter adapter = new FoundGridAdapter(getContext(), imgList);
                    int width = 0;
                    int screenWidth = AppConfig.screenWidth;
                    int space = getContext().getResources().getDimensionPixelOffset(R.dimen.space_size);
                    // Several images share a width meant for three columns, while a single image
                    // gets about half the width. With a 1080px screen, space of 30px and density
                    // 3, that is (1080-60-264)/3=252 for several images and (1080-60-180)/2=420
                    // for one.
                    if (imgList.size() > 1) {
                        width = (screenWidth - space * 2 - SizeUtil.dpToPx(88.0F)) / 3;
                    } else {
                        width = (screenWidth - space * 2 - SizeUtil.dpToPx(60.0F)) / 2;
                    }
                    adapter.setColumnWidth(width);
                    // Cells left over from the recycled card are removed before the new ones are
                    // added.
                    holder.gridLinear.removeAllViews();
                    int count = adapter.getCount();
                    for (int n = 0; n < count; n++) {
                        // Cells are built through the grid adapter with no convert view and added
                        // straight to the linear layout, so the strip recycles no cells.
                        View itemView = adapter.getView(n, null, holder.gridLinear);
                        itemView.setPadding(SizeUtil.dpToPx(2.0F), 0, 0, 0);
                        holder.gridLinear.addView(itemView);
                    }
                }
                if (hasVideo) {
                    // A cover is shown only if the topic also has at least one img entry; it is
                    // requested at the box width.
                    if (imgList.size() != 0) {
                        ViewGroup.LayoutParams params = holder.videoBack.getLayoutParams();
                        params.width = AppConfig.screenWidth - SizeUtil.dpToPx(75.0F);
                        params.height = (int) (params.width * 0.5);
                        holder.videoBack.setLayoutParams(params);
                        holder.videoBack.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(imgList.get(0), params.width), holder.videoBack,
                                ImageUtil.getDefaultOptions());
                    }
                    // Set again on each bind so it captures this card's topic and position; the
                    // tapped view's tag carries the video content.
                    holder.video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoClickListener != null) {
                                videoClickListener.onVideoClick(topic.getChannelId(), topic.getId(), position, v.getTag());
                            }
                        }
                    });
                }
            }


            // Only the first label is shown. A null or empty list, or an exception while reading
            // it, hides the chip.
            List<UserLable> lableList = topic.getUserLables();
            if (lableList != null) {
                holder.tag.setVisibility(View.VISIBLE);
                try {
                    if (lableList.size() != 0) {
                        holder.tag.setText(lableList.get(0).getLableName());
                    } else {
                        holder.tag.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tag.setVisibility(View.GONE);
                }
            } else {
                holder.tag.setVisibility(View.GONE);
            }

            // The placeholder replaces the real name that may have been set earlier in this bind.
            if (isAnonymous == 1) {
                holder.userName.setText("匿名用户");
            }
            // Tags are set here for every channel, so channel 7 cards carry the topic as well.
            holder.avatar.setTag(topic);
            holder.gridLinear.setTag(topic);
        }
    }

    /**
     * Holds the card's views, injected by id once when the card is inflated and reused on every
     * later bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @InjectView(R.id.userImage)
        ImageView avatar;
        @InjectView(R.id.userName)
        TextView userName;
        @InjectView(R.id.userSexImage)
        ImageView userSex;
        @InjectView(R.id.grid_linear)
        LinearLayout gridLinear;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.num1)
        TextView commentsCount;
        @InjectView(R.id.num2)
        TextView visitCount;
        @InjectView(R.id.location)
        TextView location;
        @InjectView(R.id.age_item)
        LinearLayout ageItem;
        @InjectView(R.id.age)
        TextView age;
        @InjectView(R.id.emotional)
        TextView emotional;
        @InjectView(R.id.tag)
        TextView tag;
        @InjectView(R.id.video)
        RelativeLayout video;
        @InjectView(R.id.video_back)
        ImageView videoBack;
        @InjectView(R.id.bottom)
        LinearLayout bottom;
        @InjectView(R.id.user_name_below)
        LinearLayout userNameBelow;
        @InjectView(R.id.divider)
        View divider;

        Holder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
