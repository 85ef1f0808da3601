/*
 * Binds a list of Topic objects to feed rows, each either a compact pinned entry or a full post
 * with author details, text, an image grid or video preview, address, time and counts. getView
 * inflates a row once, attaches click listeners that read the Topic back from view tags, and keeps
 * a Holder filled by the ButterKnife injector. Every later bind first resets the views both row
 * kinds change, because rows are recycled between positions. Clicks leave through three owner-set
 * listeners: FoundOnItemClickListener for row and avatar, FoundGridAdapter.OnImgItemClickListener
 * for grid images, and VideoClickListener for the video box. Pinned rendering needs
 * setTopEnabled(true) and a Topic whose top value is 1.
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

import java.util.ArrayList;
import java.util.List;

/**
 * @explain topic列表适配器
 */
public class UnderstandingAdapter extends ArrayAdapter<Topic> {
    /**
     * Used to build each row's FoundGridAdapter and to read the space_size dimension.
     */
    private Context context;
    /**
     * Overwritten on every getView with the current avatar's params, so it carries nothing from
     * one row to the next.
     */
    private ViewGroup.LayoutParams avatarLayoutParams;
    private LayoutInflater inflater;
    /**
     * May stay null, since every handler checks it at click time, so setting it after rows exist
     * still takes effect.
     */
    FoundOnItemClickListener itemClickListener;
    /**
     * Handed to each new FoundGridAdapter while binding, so a row only picks up a change on its
     * next bind.
     */
    private FoundGridAdapter.OnImgItemClickListener imgItemClickListener;
    VideoClickListener videoClickListener;
    /**
     * Row layout inflated in getView; it must contain every id the Holder injector looks up.
     */
    private int layoutResId;
    /**
     * Defaults to false, which renders topics with top == 1 as ordinary posts.
     */
    private boolean topEnabled;

    public UnderstandingAdapter(Context context, int layoutResId, List<Topic> topics) {
        super(context, layoutResId, topics);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public void setItemClickListener(FoundOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setImgItemClickListener(FoundGridAdapter.OnImgItemClickListener imgItemClickListener) {
        this.imgItemClickListener = imgItemClickListener;
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setTopEnabled(boolean topEnabled) {
        this.topEnabled = topEnabled;
    }

    /**
     * A new view is inflated from layoutResId, wired with click listeners once and given the
     * Holder as its default tag. A recycled view yields its Holder from that tag. The position's
     * Topic is then stored under the R.id.avatar tag of the row, so the row listener, created
     * once, always sees the item currently bound.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new Holder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the keyed tag set below, not the default tag, which holds the Holder.
                    if (itemClickListener != null) {
                        Topic topic = (Topic) v.getTag(R.id.avatar);
                        if (topic != null) {
                            itemClickListener.onItemClick(topic);
                        }
                    }
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar's default tag is set to the Topic in both the pinned and the
                    // normal branch, so avatar taps report the current item.
                    if (itemClickListener != null) {
                        Topic topic = (Topic) v.getTag();
                        if (topic != null) {
                            itemClickListener.onAvatarClick(topic);
                        }
                    }
                }
            });
            holder.gridLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grid's tag is the Topic set in the normal branch; pinned rows leave the
                    // grid GONE, so it takes no taps there.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((Topic) v.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final Topic item = getItem(position);
        convertView.setTag(R.id.avatar, item);
        int top = item.getTop();
        avatarLayoutParams = holder.avatar.getLayoutParams();

        // Resets what either branch changes, because a recycled row may come from the other kind;
        // without it a pinned row's hidden bottom bar or shown divider would carry over to a
        // normal post.
        holder.gridLinear.setVisibility(View.GONE);
        holder.bottom.setVisibility(View.VISIBLE);
        holder.content.setVisibility(View.VISIBLE);
        holder.userNameBelow.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.GONE);

        holder.userName.setTextColor(getContext().getResources().getColor(R.color.black_6));
        // Clears the old image so a recycled row never shows a previous user's avatar, for example
        // for a topic with no User that is not anonymous.
        holder.avatar.setImageBitmap(null);
        // Pinned row: a 20dp square icon replaces the avatar, the title goes into the name slot in
        // black at 14sp, and content, bottom bar and author line are hidden while the divider
        // shows.
        if (top == 1 && topEnabled) {
            holder.bottom.setVisibility(View.GONE);
            avatarLayoutParams.width = SizeUtil.dpToPx(20);
            avatarLayoutParams.height = avatarLayoutParams.width;
            holder.avatar.setLayoutParams(avatarLayoutParams);
            holder.avatar.setImageResource(R.drawable.fx_kt_tzlb_guan);
            holder.userName.setTextColor(getContext().getResources().getColor(R.color.black));
            holder.userName.setTextSize(14);
            EmotionUtil.setEmotionText(getContext(), holder.userName, item.getTitle());
            holder.content.setVisibility(View.GONE);
            holder.userNameBelow.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.avatar.setTag(item);
            // The reset to zero is needed because a recycled row may still carry the 10dp gap set
            // for a normal post; consecutive pinned entries then stack without gaps.
            if (position == 0) {
                //当第一个位置是置顶内容时加个padding
                convertView.setPadding(0, SizeUtil.dpToPx(10), 0, 0);
            } else {
                convertView.setPadding(0, 0, 0, 0);
            }
        } else {
            // Padding, avatar size and text size are set on every bind because the pinned branch
            // changes them on the same recycled views.
            convertView.setPadding(0, SizeUtil.dpToPx(10), 0, 0);
            avatarLayoutParams.width = SizeUtil.dpToPx(45);
            avatarLayoutParams.height = SizeUtil.dpToPx(45);
            holder.avatar.setLayoutParams(avatarLayoutParams);
            holder.userName.setTextSize(12);
            // A value of 1 marks an anonymous post: the user's avatar is not loaded below, and the
            // name and avatar are replaced later on.
            int isAnonymous = item.getIsAnonymous();
            User user = item.getUser();
            if (user != null) {

                if (!TextUtils.isEmpty(user.getName())) {
                    holder.userName.setText(user.getName());
                }


                // Gender 0 picks the man icon and man-styled backgrounds for the age, location,
                // emotional and tag chips; any other value gets the woman set.
                if (user.getGender() == 0) {
                    holder.userSex.setImageResource(R.drawable.man);
                    holder.ageItem.setBackgroundResource(R.drawable.shape_found_man);
                    holder.location.setBackgroundResource(R.drawable.shape_found_man);
                    holder.emotional.setBackgroundResource(R.drawable.shape_found_man);
                    holder.tag.setBackgroundResource(R.drawable.shape_found_man);

                    // Only for non-anonymous posts. A non-empty avatar URL is loaded at 90x90
                    // through Universal Image Loader, with icon_man passed to
                    // ImageUtil.getDisplayOptions and a RoundedBitmapDisplayer of twice 45dp.
                    // Without a URL, the bundled icon_man is rounded locally instead.
                    if (isAnonymous != 1)
                        if (!TextUtils.isEmpty(user.getAvatar())) {
                            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(user.getAvatar(), 90, 90), holder.avatar, ImageUtil.getDisplayOptions(R.drawable.icon_man,
                                    new RoundedBitmapDisplayer(SizeUtil.dpToPx(45) * 2)));
                        } else {
                            Bitmap roundAvatar = RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                    R.drawable.icon_man));
                            holder.avatar.setImageBitmap(roundAvatar);
                        }
                } else {
                    holder.userSex.setImageResource(R.drawable.woman);
                    holder.ageItem.setBackgroundResource(R.drawable.shape_found_woman);
                    holder.location.setBackgroundResource(R.drawable.shape_found_woman);
                    holder.emotional.setBackgroundResource(R.drawable.shape_found_woman);
                    holder.tag.setBackgroundResource(R.drawable.shape_found_woman);

                    // Same rule as the man branch, with icon_woman as the fallback picture.
                    if (isAnonymous != 1)
                        if (!TextUtils.isEmpty(user.getAvatar())) {
                            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(user.getAvatar(), 90, 90), holder.avatar, ImageUtil.getDisplayOptions(R.drawable.icon_woman,
                                    new RoundedBitmapDisplayer(SizeUtil.dpToPx(45) * 2)));
                        } else {
                            Bitmap roundAvatar = RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                    R.drawable.icon_woman));
                            holder.avatar.setImageBitmap(roundAvatar);
                        }
                }


                // A birthDay of 0 hides the age chip. Otherwise the text before the first '-' in
                // XTimer.formatDate's result is parsed as the year and passed to AgeUtils.getAge,
                // so that result must start with the year; a result like 1990-05-01 yields 1990.
                long birthDay = user.getBirthDay();
                if (birthDay != 0) {
                    holder.ageItem.setVisibility(View.VISIBLE);
                    String birthDate = XTimer.formatDate(birthDay);
                    String[] dateParts = birthDate.split("-");
                    int birthYear = Integer.parseInt(dateParts[0]);
                    holder.age.setText(AgeUtils.getAge(birthYear));//年龄
                } else {
                    holder.ageItem.setVisibility(View.GONE);
                }
                holder.emotional.setText(User.getEmotionState(user.getEmotionState()));//情感状态
            }

            // Runs after the gender branch, so no_name is the picture left on the avatar. A decode
            // or rounding failure is only printed and leaves the avatar as cleared above.
            if (isAnonymous == 1) {
                try {
                    Bitmap roundAvatar = RoundImageUtil.createRoundBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.no_name));
                    holder.avatar.setImageBitmap(roundAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(item.getTopicAddress())) {
                holder.location.setVisibility(View.GONE);
            } else {
                holder.location.setVisibility(View.VISIBLE);
                holder.location.setText(item.getTopicAddress());
            }
            holder.time.setText(XTimer.formatRelativeTime(item.getCreated()));
            holder.commentsCount.setText(String.valueOf(item.getCommentsCount()));
            holder.visitCount.setText(String.valueOf(item.getVisitCount()));
            // Channel 7 topics take their content text from the text entries below instead of the
            // title.
            if (item.getChannelId() != 7) {
                EmotionUtil.setEmotionText(getContext(), holder.content, item.getTitle());
                holder.avatar.setTag(item);
                holder.gridLinear.setTag(item);
            }
            List<TopicContent> imgUrls = item.getImgUrls();

            // Hidden first and shown again only when an mp4 entry is found.
            holder.video.setVisibility(View.GONE);
            holder.videoBack.setVisibility(View.GONE);
            // Entries are sorted by type: img contents are collected as URLs, text matters only
            // for channel 7, and mp4 turns the row into a video row. Other types are ignored, and
            // a null type throws at equals.
            if (imgUrls != null) {
                int size = imgUrls.size();
                List<String> urls = new ArrayList<>();
                boolean isVideo = false;
                for (int i = 0; i < size; i++) {
                    //如果是 img 就加入到 urls 集合中


                    if (imgUrls.get(i).getType().equals("img")) {
                        urls.add(imgUrls.get(i).getContent());
                    }
                    //当类型为 text 时, 内容的显示方式
                    else if (imgUrls.get(i).getType().equals("text")) {
                        //当 channelId 为 7 时, 将 text 条目的文字显示在内容区域
                        if (item.getChannelId() == 7) {
                            // Each text entry overwrites the content view, so with several the
                            // last one shows; text containing '[' goes through EmotionUtil, other
                            // text is set as is.
                            String text = imgUrls.get(i).getContent();
                            //判断如果内容中含有 图片的 name, 那么就显示表情, 如果不包含就直接显示
                            if (text.contains("[")) {
                                EmotionUtil.setEmotionText(getContext(), holder.content, text);
                            } else {
                                holder.content.setText(text);
                            }
                        }
                    }
                    //如果类型是 视频的话, 那么就显示视频区域
                    else if (imgUrls.get(i).getType().equals("mp4")){
                        // The box is screen width minus 75dp at a 2:1 ratio; at width 1080 and 3x
                        // density that is 1080 - 225 = 855 wide and 427 high, the half truncated.
                        // Its tag holds the URL that the click handler reports, and with several
                        // mp4 entries the last one wins.
                        holder.video.setVisibility(View.VISIBLE);
                        isVideo = true;
                        String videoUrl = imgUrls.get(i).getContent();//视频播放链接

                        ViewGroup.LayoutParams layoutParams = holder.video.getLayoutParams();
                        layoutParams.width = AppConfig.screenWidth - SizeUtil.dpToPx(75);
                        layoutParams.height = (int) (layoutParams.width * 0.5);
                        holder.video.setTag(videoUrl);
                        //设置布局参数
                        holder.video.setLayoutParams(layoutParams);
                    }
                }

                // The grid is built only when getImgNum is non-zero and there is no video. A fresh
                // FoundGridAdapter is made per bind, and its views are created eagerly into
                // gridLinear after removeAllViews drops the previous row's images.
                if (item.getImgNum() != 0 && !isVideo) {
                    holder.gridLinear.setVisibility(View.VISIBLE);
                    FoundGridAdapter adapter = new FoundGridAdapter(context, urls);
                    int width = AppConfig.screenWidth;
                    int space = context.getResources().getDimensionPixelOffset(R.dimen.space_size);
                    // More than one URL gives a three-column width, otherwise a two-column one; at
                    // width 1080, space 30 and 3x density, several images give (1080 - 60 - 264) /
                    // 3 = 252 and one image gives (1080 - 60 - 180) / 2 = 420.
                    adapter.setColumnWidth(urls.size() > 1 ? (width - space * 2 - SizeUtil.dpToPx(88)) / 3 : (width - space * 2 - SizeUtil.dpToPx(60)) / 2);
                    adapter.setOnImgItemClickListener(imgItemClickListener);
                    holder.gridLinear.removeAllViews();
                    int count = adapter.getCount();
                    for (int j = 0; j < count; j++) {
                        View view = adapter.getView(j, null, holder.gridLinear);
                        view.setPadding(SizeUtil.dpToPx(2), 0, 0, 0);
                        holder.gridLinear.addView(view);
                    }
                }

                // A video row uses its first img URL, if any, as a cover sized like the video box
                // and requested at that width; with no img entry the cover stays hidden.
                if (isVideo) {
                    if (urls.size() != 0) {
                        ViewGroup.LayoutParams params = holder.videoBack.getLayoutParams();
                        params.width = AppConfig.screenWidth - SizeUtil.dpToPx(75);
                        params.height = (int) (params.width * 0.5);
                        holder.videoBack.setLayoutParams(params);
                        holder.videoBack.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(urls.get(0), params.width), holder.videoBack, ImageUtil.getDefaultOptions());
                    }
                    // Replaced on every bind so it captures this position and item; it reports the
                    // channel id, topic id, position and the URL held in the box's tag.
                    holder.video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoClickListener != null) {
                                //获取 item 的点击位置
                                videoClickListener.onVideoClick(item.getChannelId(), item.getId(), position, v.getTag());
                            }
                        }
                    });
                }
            }

            // Only the first label's name is shown; a null or empty list, or an exception while
            // reading it, hides the chip.
            List<UserLable> userLables = item.getUserLables();
            if (userLables != null) {
                holder.tag.setVisibility(View.VISIBLE);
                try {
                    if (userLables.size() != 0) {
                        holder.tag.setText(userLables.get(0).getLableName()); //设置标签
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
            // Set after the user's name, so anonymous posts show the fixed label instead.
            if (isAnonymous == 1){
                holder.userName.setText("匿名用户");
            }
            // Set for every normal row, including channel 7 topics that skipped the earlier
            // assignment, so the avatar and grid handlers receive this Topic.
            holder.avatar.setTag(item);
            holder.gridLinear.setTag(item);
        }
        return convertView;
    }

    /**
     * Fields are package-private so the ViewInjector in the same package can assign them; they are
     * found once per inflated row.
     */
    static class Holder {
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

        /**
         * Fills every annotated field from the row view, throwing if an id is missing from
         * layoutResId.
         */
        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * onItemClick fires for a tap on the row or the image grid, onAvatarClick for a tap on the
     * avatar.
     */
    public interface FoundOnItemClickListener {
        void onItemClick(Topic topic);

        void onAvatarClick(Topic topic);
    }
}
