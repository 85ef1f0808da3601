/*
 * Supplies a list of topic images, each scaled to the screen width less 70dp, with its height set
 * by the image's stored aspect ratio. Each row view is tagged twice: the Holder goes under the
 * default tag and the bound TopicContent goes under the key R.id.img. A click on the row passes
 * that TopicContent to RepImgOnClickListener.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.TopicContent;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.ImageUtil;
import com.jalledor.jalledor.utils.SizeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageAdapter extends ArrayAdapter<TopicContent>
{
	private LayoutInflater inflater;
	private int layoutResId;
	private ViewGroup.LayoutParams imageLayoutParams;
	RepImgOnClickListener clickListener;

	public ImageAdapter(Context context, int resource, List<TopicContent> objects)
	{
		super(context, resource, objects);
		layoutResId = resource;
		inflater = LayoutInflater.from(context);
	}

	public void setOnImageClickListener(RepImgOnClickListener listener){
		this.clickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(layoutResId, parent, false);
			holder = new Holder(convertView);
			// The click listener is added only when the row is first inflated. Because it reads
			// the keyed tag at click time, it follows the item after each rebind.
			convertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(clickListener!=null){
						clickListener.onImageClick((TopicContent)v.getTag(R.id.img));
					}
				}
			});
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		TopicContent item = getItem(position);
		if (item != null)
		{
			imageLayoutParams = holder.img.getLayoutParams();
			imageLayoutParams.width = (AppConfig.screenWidth - SizeUtil.dpToPx(70.0F));
			// Example: a width of 870 and a 1000×500 image give a height of 870 / 1000 * 500 =
			// 435. A stored width of 0 gives a square.
			imageLayoutParams.height = item.getImgWidth() != 0 ? (int) ((double) imageLayoutParams.width / item.getImgWidth() * item.getImgHeight()) : imageLayoutParams.width;
			holder.img.setLayoutParams(imageLayoutParams);
			ImageLoader.getInstance().displayImage(StringUtil.getImageUrl(item.getContent(),imageLayoutParams.width), holder.img, ImageUtil.getDisplayOptions(ImageUtil.getDefaultImage()));
			// A keyed tag is used so the item can sit beside the Holder in the default tag without
			// replacing it.
			convertView.setTag(R.id.img,item);
		}
		return convertView;
	}

	static class Holder
	{
		@InjectView(R.id.img)
		ImageView img;

		Holder(View view)
		{
			ButterKnife.inject(this, view);
		}
	}

	public interface RepImgOnClickListener{
		void onImageClick(TopicContent content);
	}
}
