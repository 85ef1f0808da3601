/*
 * Shows FavForumComment items as rows in a RecyclerView. The base ArrayAdapter calls
 * onCreateItemViewHolder, which inflates the constructor's layout into a Holder whose views
 * ButterKnife fills in. It then calls onBindItemViewHolder, which fills that holder from one
 * comment: the replying user's avatar and name, a dot shown unless status is 1, the reply text,
 * the topic title behind a fixed prefix with a colour span, and a formatted time. Anonymous
 * comments replace the name and avatar after the normal values are set.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.FavForumComment;
import com.jalledor.jalledor.bean.FavForumReply;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.CommonUtil;
import com.jalledor.jalledor.utils.EmotionUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.RoundImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

public class CommentReplyAdapter extends ArrayAdapter<FavForumComment> {

    private LayoutInflater inflater;
    private int layoutRes;

    public CommentReplyAdapter(Context context, int layout) {
        super(context);
        layoutRes = layout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, FavForumComment comment) {
        try {
            if (viewHolder == null || comment == null)
                return;
            Holder holder = (Holder) viewHolder;
            String url = comment.getReplyUser().getAvatar();
            // Asks for a 60x60 image URL and rounds it with radius 60, with ic_yuyu as the
            // placeholder. The load is asynchronous, which is why the anonymous branch below
            // cancels it before setting its own bitmap.
            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(url, 60, 60), holder.avatar, ImageUtil.getDisplayOptions(R.drawable.ic_yuyu, new RoundedBitmapDisplayer(60)));
            holder.userName.setText(comment.getReplyUser().getName());
            // Status 1 hides the dot and any other value shows it. Both branches set visibility,
            // so a recycled holder never keeps the previous item's dot.
            if (comment.getStatus() == 1) {
                holder.dot.setVisibility(View.GONE);
            } else {
                holder.dot.setVisibility(View.VISIBLE);
            }
            FavForumReply reply = comment.getReply();
            if (reply != null) {
                String content = reply.getText();
                EmotionUtil.setEmotionText(getContext(), holder.content, content);
            }
            String title = comment.getTopicTitle();
            String replyText = "回复我的评论:" + title;
            EmotionUtil.setEmotionText(getContext(), holder.reply, replyText);
            // Copies the text EmotionUtil produced, so the colour span is added on top of whatever
            // spans that call set.
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.reply.getText());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.black_80));
            int textLength = builder.length();
            // Colours the last title.length() characters, which is the title after the 7-character
            // prefix. For a title "Hi" the text is 9 long, so the span covers 7 to 9. This relies
            // on EmotionUtil keeping the title's length. SPAN_EXCLUSIVE_INCLUSIVE extends the
            // colour to text inserted at the end.
            builder.setSpan(foregroundColorSpan, textLength - title.length(), textLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.reply.setText(builder);
            String time = CommonUtil.formatTime(comment.getCreated(), 4);
            holder.time.setText(time);
            // Overrides the name and avatar set above. The placeholder is decoded from no_name and
            // rounded locally rather than loaded through ImageLoader.
            if (comment.getIsAnonymous() == 1) {
                holder.userName.setText("匿名用户");
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.no_name);
                Bitmap src = RoundImageUtil.createRoundBitmap(bitmap);
                // 取消上面的头像加载，免得加载完后盖掉匿名头像
                ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
                holder.avatar.setImageBitmap(src);
            }
            // Keeps the bound comment on the avatar view, so code that holds that view can get
            // back its item.
            holder.avatar.setTag(comment);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = inflater.inflate(layoutRes, viewGroup, false);
        return new Holder(v);
    }

    /**
     * Holds one row's views. The constructor fills the annotated fields by calling
     * ButterKnife.inject on the item view.
     */
    class Holder extends RecyclerView.ViewHolder {

        @InjectView(R.id.avatar)
        ImageView avatar;
        @InjectView(R.id.userName)
        TextView userName;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.reply)
        TextView reply;
        @InjectView(R.id.dot)
        ImageView dot;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
