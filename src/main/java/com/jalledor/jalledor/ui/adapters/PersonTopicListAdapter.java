/*
 * Lists topics posted from the personal center, one row each with title, channel, relative time
 * and visit count. A flag fixed at construction picks the mode. In comment mode, a row also shows
 * its comment count, loads the topic's image into imgContent, and passes a long press to the
 * delete listener. Otherwise an image in the topic only makes the img view visible. Click handlers
 * read the bound Topic back from tags on the reused row.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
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
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.XTimer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 个人中心发的话题
 */
public class PersonTopicListAdapter extends ArrayAdapter<Topic> {
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * Fixed for the adapter's life. getView checks it when inflating, to add the long-press
     * handler, and again on every bind.
     */
    private boolean commentMode;
    private ExecutorService executor;

    UnderstandingAdapter.FoundOnItemClickListener itemClickListener;

    /**
     * @param commentMode 为 true 时显示评论数、加载配图并支持长按删除
     */
    public PersonTopicListAdapter(Context context, int layoutId, List<Topic> list, boolean commentMode) {
        super(context, layoutId, list);
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.commentMode = commentMode;
        if (commentMode) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public void setItemClickListener(UnderstandingAdapter.FoundOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new Holder(convertView);
            // One handler per inflated row. It takes the Topic from the title view's tag, set
            // during binding, so it follows the row as the row is reused.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        Holder tag = (Holder)v.getTag();
                        itemClickListener.onItemClick((Topic) tag.title.getTag());
                    }
                }
            });
            if (commentMode) {
                // Returning true consumes the long press even when no delete listener is set. The
                // topic comes from the row tag stored under the img id.
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Topic tag = (Topic) v.getTag(R.id.img);
                        if (tag != null && deleteListener != null) {
                            deleteListener.deleteTopic(tag);
                        }
                        return true;
                    }
                });
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Topic item = getItem(position);
        if (item != null) {
            holder.title.setText(item.getTitle());
            holder.type.setText(item.getChannelName());
            holder.time.setText(XTimer.formatRelativeTime(item.getCreated()));
            holder.readNumber.setText(item.getVisitCount() + "");
            // Both image views are hidden first, so a reused row shows one only when this topic
            // has an image entry.
            holder.imgContent.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
            if (commentMode) {
                holder.img.setVisibility(View.GONE);
                holder.comment.setVisibility(View.VISIBLE);
                int commentsCount = item.getCommentsCount();
                holder.comment.setText(String.valueOf(commentsCount));
            }
            List<TopicContent> imgUrls = item.getImgUrls();
            if (imgUrls != null && imgUrls.size() != 0) {
                // Every entry of type img is visited. In comment mode each one is requested into
                // the same imgContent, so the last img entry is the final request; entries of
                // other types are skipped.
                for (int i = 0; i<imgUrls.size();i++){
                    TopicContent content = imgUrls.get(i);
                    // getType must be non-null for a non-null entry, since equals is called on it.
                    if (content!=null && content.getType().equals("img")){
                        String imageUrl = content.getContent();
                        if(commentMode){
                            holder.imgContent.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(imageUrl), holder.imgContent, ImageUtil.getDefaultOptions());
                        }else {
                            holder.img.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
            // Two tags carry the same topic: the title's for the click handler and the row's under
            // the img id for the long-press handler. Both are separate from the Holder kept as the
            // row's plain tag.
            holder.title.setTag(item);
            convertView.setTag(R.id.img, item);
        }
        return convertView;
    }

    /**
     * Read when a long press happens, so it may be set after rows exist.
     */
    DeleteTopicListener deleteListener;

    public void setDeleteListener(DeleteTopicListener listener) {
        this.deleteListener = listener;
    }

    public interface DeleteTopicListener {
        /**
         * 删除话题
         *
         * @param topic 被删除的话题
         */
        void deleteTopic(Topic topic);
    }

    /**
     * Holds the row's seven views, looked up once by ButterKnife.inject when the row is inflated.
     */
    class Holder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.type)
        TextView type;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.read_number)
        TextView readNumber;
        @InjectView(R.id.comment)
        TextView comment;
        @InjectView(R.id.img_content)
        ImageView imgContent;
        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
