/*
 * Renders topic cards through the ArrayAdapter hooks onCreateItemViewHolder and
 * onBindItemViewHolder. A bind sizes and loads the topic's first content entry of type "img" into
 * a half-width column. It then fills in the title, visit count, praise count and the praise icon's
 * selected state. The praise icon is tagged with its topic, and a click passes that topic, the
 * icon and the count TextView to OnItemPraiseClickListener so the caller can update both.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Topic;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaoxiaoyin.recycler.adapter.ArrayAdapter;

import java.util.List;

public class HomeAdapter extends ArrayAdapter<Topic>
{
	private LayoutInflater inflater;
	OnItemPraiseClickListener praiseClickListener;

	public HomeAdapter(Context context)
	{
		super(context);
		inflater = LayoutInflater.from(context);
	}

	public void setOnItemPraiseClickListener(OnItemPraiseClickListener onItemPraiseClickListener)
	{
		this.praiseClickListener = onItemPraiseClickListener;
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position, final Topic topic)
	{
		final Holder holder = (Holder) recyclerViewHolder;
		if (holder != null && topic != null) {
			List<TopicContent> imgUrls = topic.getImgUrls();
			if (imgUrls != null)
			{
				// Only the first entry of type "img" is shown, because the loop breaks after
				// loading it. A topic with no such entry leaves the image view unchanged.
				for (int i = 0; i < imgUrls.size(); i++)
				{
					TopicContent topicContent = imgUrls.get(i);
					if(topicContent!=null) {
						if (topicContent.getType().equals("img"))
						{
							ViewGroup.LayoutParams imageLayoutParams = holder.img.getLayoutParams();
							// Width is half of the screen width less 30px, so 1080 gives 525. A
							// 600×400 image then gets a height of 525 / 600 * 400 = 350.
							imageLayoutParams.width = (AppConfig.screenWidth - 30) / 2;
							if (topicContent.getImgWidth() != 0 && topicContent.getImgHeight() != 0)
							{
								imageLayoutParams.height = (int) ((double) imageLayoutParams.width / topicContent.getImgWidth() * topicContent.getImgHeight());
							}
							else
							{
								// If either stored dimension is 0, the image is drawn as a square.
								imageLayoutParams.height = imageLayoutParams.width;
							}
							holder.img.setLayoutParams(imageLayoutParams);
							ImageLoader.getInstance().displayImage(imgUrls.get(i).getContent(), holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
							break;
						}
					}
				}
			}
			holder.title.setText(topic.getTitle());
			holder.collect.setText(topic.getVisitCount() + "人浏览");
			holder.praise.setText(topic.getGoodCount() + " ");
			// The selected state is reset first because holders are recycled and may still show a
			// previous topic's state.
			holder.praiseIcon.setSelected(false);
			if (topic.isPraise())
			{
				holder.praiseIcon.setSelected(true);
			}
			// A new listener is set on each bind. It reads the topic from the icon's tag at click
			// time and passes holder.praise so the receiver can change the displayed count.
			holder.praiseIcon.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					praiseClickListener.onPraiseClick((Topic) v.getTag(), v, holder.praise);
				}
			});
			holder.praiseIcon.setTag(topic);
		}
	}


	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
	{
		View v = inflater.inflate(R.layout.home_topic_item, parent, false);
		return new Holder(v);
	}

	class Holder extends RecyclerView.ViewHolder
	{
		@InjectView(R.id.img)
		ImageView img;
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.collect)
		TextView collect;
		@InjectView(R.id.praise)
		TextView praise;
		@InjectView(R.id.praise_icon)
		TextView praiseIcon;

		Holder(View view)
		{
			super(view);
			ButterKnife.inject(this, view);
		}
	}

	public interface OnItemPraiseClickListener
	{
		void onPraiseClick(Topic topic,View view,TextView praise);
	}
}
