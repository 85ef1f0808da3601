/*
 * Renders a topic's content blocks as list rows, each either emotion-formatted text or a
 * full-width image, with a Holder reused per row view. The type string picks which of the holder's
 * two views is visible. The image click handler reads the block back from the image view's tag.
 * That tag is set on every bind, so reused rows report their current item to the listener.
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
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.EmotionUtil;
import com.jalledor.jalledor.utils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ForumDetailImageAdapter extends ArrayAdapter<TopicContent> {

	private LayoutInflater inflater;
	private int layoutRes;

	/**
	 * This is checked at click time, so it may be set after rows already exist.
	 */
	ImageAdapter.RepImgOnClickListener listener;

	public ForumDetailImageAdapter(Context context, int resource, List<TopicContent> objects) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
		layoutRes = resource;
	}

	public void setRepImgClickListener(ImageAdapter.RepImgOnClickListener listener) {
		this.listener = listener;
	}
	
	private ViewGroup.LayoutParams layoutParams;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, parent, false);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		TopicContent content = getItem(position);
		
		// Types other than text and img change neither view's visibility.
		if(content.getType().equals("text")){
			holder.img.setVisibility(View.GONE);
			holder.title.setVisibility(View.VISIBLE);
		EmotionUtil.setEmotionText(getContext(), holder.title, content.getContent());
		}else if(content.getType().equals("img")){
			holder.img.setVisibility(View.VISIBLE);
			holder.title.setVisibility(View.GONE);
			layoutParams = holder.img.getLayoutParams();
			layoutParams.width = AppConfig.screenWidth;
			// Height scales with width to keep the aspect ratio. On a 1080 px screen, a 540x300
			// image gets 1080/540*300 = 600 px. If either dimension is 0, the height keeps
			// whatever the layout params already hold.
			if(content.getImgWidth() != 0 && content.getImgHeight() != 0){
			    layoutParams.height = (int) (((double)AppConfig.screenWidth / content.getImgWidth()) * content.getImgHeight());
			}
			holder.img.setLayoutParams(layoutParams);
	      if(!TextUtils.isEmpty(content.getContent())){
	    	  // StringUtil.getImageUrl builds the URL from the content and the screen width, and
	    	  // an empty content string skips loading.
	    	  ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(content.getContent(), AppConfig.screenWidth),
	    			  holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
	      }
	      holder.img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null){
						listener.onImageClick((TopicContent) v.getTag());
					}
				}
			});
		}
		holder.img.setTag(content);
		return convertView;
	}

	class Holder {
		@InjectView(R.id.img)
		ImageView img;
		
		@InjectView(R.id.title)
		TextView title;

		Holder(View view) {
			ButterKnife.inject(this,view);
		}
	}

}
