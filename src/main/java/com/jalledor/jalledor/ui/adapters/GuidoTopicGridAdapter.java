/*
 * Fills a grid with one cell per channel group taken from a map of integer keys to lists of
 * Channel. Each cell shows the first channel's type name as its title, with a TagFlowLayout of
 * channel names beneath it. Positions index a snapshot of the map's keys taken in the constructor,
 * in the map's iteration order. When the tag selection in a cell changes, the listener receives
 * that cell's key and the set of selected positions.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Channel;
import com.jalledor.jalledor.utils.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuidoTopicGridAdapter extends BaseAdapter
{
	private int layoutResId;
	private LayoutInflater inflater;
	private Map<Integer,List<Channel>> channelMap;
	private Object[] keys;
	OnItemClickListener onItemClickListener;
	Context context;

	public GuidoTopicGridAdapter(Context context, int layout, Map<Integer,List<Channel>> data)
	{
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layout;
		this.channelMap = data;
		this.context = context;
		// The keys are copied once, so getCount and getItem match only as long as the map's key
		// set does not change after construction.
		keys = channelMap.keySet().toArray();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount()
	{
		return channelMap.size();
	}

	@Override
	public Object getItem(int position)
	{
		return channelMap.get(keys[position]);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(layoutResId, parent, false);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		// The key is captured as final so the select listener below reports the group this cell
		// was bound to.
		final Integer key = (Integer) keys[position];
		LogUtils.debug("key == "+key);
		List<Channel> channels  = channelMap.get(key);
		// A group whose list is null leaves the cell's title and tags as they already were.
		if(channels!=null) {
			// The title comes from the first channel alone, on the assumption that the whole group
			// shares one type.
			String typeName = channels.get(0).getChannelType().getTypeName();
			holder.title.setText(typeName);
			// A new TagAdapter is set on every bind, inflating one guido_item_text view per
			// channel.
			holder.tagFlowLayout.setAdapter(new TagAdapter<Channel>(channels)
			{
				@Override
				public View getView(FlowLayout parent, int position, Channel channel)
				{
					View view = LayoutInflater.from(context).inflate(R.layout.guido_item_text, parent, false);
					TextView tv = (TextView) view.findViewById(R.id.txt);
					tv.setText(channel.getName());
					return view;
				}
			});
			// The tag click callback only returns true. Group reporting happens in the select
			// listener below.
			holder.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
			{
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent)
				{
					return true;
				}
			});

			holder.tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
			{
				@Override
				public void onSelected(Set<Integer> selectPosSet)
				{
					if (onItemClickListener != null)
					{
						onItemClickListener.onChannelGroupSelected(key,selectPosSet);
					}
				}
			});
		}
		return convertView;
	}

	class Holder
	{
		@InjectView(R.id.title)
		TextView title;

		@InjectView(R.id.tag_flow_layout)
		TagFlowLayout tagFlowLayout;

		Holder(View view)
		{
			ButterKnife.inject(this, view);
		}
	}

	public interface OnItemClickListener
	{
		/**
		 * key is the map key of the group, and selectedList holds the positions of the selected
		 * tags within that group's channel list.
		 */
		public void onChannelGroupSelected(Integer key,Set<Integer> selectedList);
	}
}
