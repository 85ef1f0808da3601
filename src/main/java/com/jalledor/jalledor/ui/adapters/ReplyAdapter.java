/*
 * Renders the replies to one forum comment as list rows, each showing "sender, marker, receiver:
 * text" with both names colored, plus a formatted reply time. A row view is inflated once and then
 * reused through the Holder kept in its tag. The reply bean is stored on the time view's tag, so
 * the shared click handler can pass it to the listener together with the comment given to
 * setItemClickListener. When anonymous mode is on, the name of any party whose id equals ownerId
 * is replaced by a fixed placeholder.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.FCommentContent;
import com.jalledor.jalledor.bean.ForumComment;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.listener.OnItemClickObjectListener;
import com.jalledor.jalledor.utils.EmotionUtil;
import com.jalledor.jalledor.utils.LogUtils;

import java.util.List;

public class ReplyAdapter extends ArrayAdapter<FCommentContent> {

    private LayoutInflater inflater;

    private int layoutId;

    /**
     * Compared with the sender and receiver ids of each reply; a matching name is hidden only
     * while anonymousMode is true.
     */
    private long ownerId;

    private boolean anonymousMode;

    OnItemClickObjectListener listener;

    /**
     * Passed unchanged with every click; it stays null until setItemClickListener is called.
     */
    ForumComment comment;


    public ReplyAdapter(Context context, int layoutId, List<FCommentContent> replies, long ownerId,
                        boolean anonymousMode) {
        super(context, layoutId, replies);
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.ownerId = ownerId;
        this.anonymousMode = anonymousMode;
    }


    public void setItemClickListener(OnItemClickObjectListener listener, ForumComment comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder(convertView);
            // The handler is attached once per inflated view and reads the item through the tags,
            // so it still reports the right reply after the view is recycled for another position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        final Holder holder = (Holder) v.getTag();
                        // The time view's tag holds the reply that was set at the end of the
                        // latest getView for this row.
                        listener.onItemClick(holder.time.getTag(), comment);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FCommentContent content = getItem(position);
        User user = content.getUser();
        User toUser = content.getToUser();
        // If either party is missing, the text is shown without the name prefix or coloring.
        if (user != null && toUser != null) {
            String userName = user.getName();
            String toUserName = toUser.getName();

            LogUtils.debug("ReplyAdapter 61 rep == " + userName + " \n toREp == "+ toUserName +
            " \n getid = " + user.getId() + " \n = toUserIg == " + toUser.getId());
            if (ownerId == user.getId() && anonymousMode)
                userName = "匿名用户";
            if (ownerId == toUser.getId() && anonymousMode)
                toUserName = "匿名用户";

            EmotionUtil.setEmotionText(getContext(), holder.content, userName + "回复" + toUserName + ":" + content.getText());
            // Starts from the text the emotion helper already set, so emoticon spans are kept
            // while the name colors are added on top.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(holder.content.getText());
            ForegroundColorSpan toUserSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.btn_color));
            ForegroundColorSpan userSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.btn_color));
            try {
                // For sender "Ann" and receiver "Bo", the first span covers 0..3 and the second
                // covers 5..7. These offsets match the names only while the helper leaves the text
                // before the colon at its raw length.
                spannableString.setSpan(userSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // skip the two-character reply marker between the names
                spannableString.setSpan(toUserSpan, userName.length() + 2, userName.length() + 2 + toUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.content.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EmotionUtil.setEmotionText(getContext(), holder.content, content.getText());
        }
        holder.time.setText(StringUtil.formatTime(content.getReplyDatetime()));
        // Set on every bind so a recycled row reports its current reply when clicked.
        holder.time.setTag(content);

        return convertView;
    }

    static class Holder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.time)
        TextView time;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
