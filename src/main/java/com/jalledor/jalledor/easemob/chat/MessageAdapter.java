/*
 * Shows the messages of one conversation as list rows, with received ones on the left beside the
 * partner's avatar and sent ones on the right. It keeps an array snapshot of the conversation's
 * messages, taken at construction and again on each refresh, so new messages appear only after a
 * refresh. The refresh variants then move the list's selection, either to the last row or to a
 * given position.
 */
package com.jalledor.jalledor.easemob.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.easemob.utils.UserName;
import com.jalledor.jalledor.utils.EmotionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 聊天消息列表：显示会话中已载入的消息，收到的消息带对方的头像
 */
public class MessageAdapter extends BaseAdapter {

    private final Context context;
    private final EMConversation conversation;
    private final ListView listView;
    private final UserName contact;
    /**
     * getCount and getView read only this snapshot, never the conversation, so rows stay stable
     * between refreshes.
     */
    private EMMessage[] messages;

    public MessageAdapter(Context context, EMConversation conversation, ListView listView, UserName contact) {
        this.context = context;
        this.conversation = conversation;
        this.listView = listView;
        this.contact = contact;
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
    }

    /** 重新读取会话中的消息 */
    public void refresh() {
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        notifyDataSetChanged();
    }

    /** 刷新并滚动到最后一条 */
    public void refreshSelectLast() {
        refresh();
        // The length check skips the scroll for an empty conversation, where length - 1 would be
        // -1; with 5 messages it selects row 4.
        if (messages.length > 0)
            listView.setSelection(messages.length - 1);
    }

    /** 刷新并定位到 position */
    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    public EMMessage getMessage(int position) {
        // position must be within 0 to getCount() - 1, or the array access throws.
        return messages[position];
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused view still holds its previous gravity, avatar and text;
        // each is set again below for every row.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.row_chat_message, parent, false);
        EMMessage message = getMessage(position);
        boolean received = message.direct == EMMessage.Direct.RECEIVE;
        ((LinearLayout) convertView).setGravity(received ? Gravity.LEFT : Gravity.RIGHT);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
        avatar.setVisibility(received ? View.VISIBLE : View.GONE);
        if (received && contact != null)
            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(contact.avatar), avatar);
        TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
        // Only text bodies carry a string; a message with any other body type shows empty text.
        String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
        EmotionUtil.setEmotionText(context, content, text);
        return convertView;
    }
}
