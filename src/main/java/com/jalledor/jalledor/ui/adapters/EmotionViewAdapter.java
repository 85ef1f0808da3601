/*
 * Splits the global emotion key list into pages of at most 20 and shows each page as a grid inside
 * a ViewPager. The constructor builds every page list up front and appends a delete entry after
 * each page's last key. instantiateItem then inflates a grid bound to that page's list and hands
 * it the current listener. Because the listener is only passed when a page is created, setListener
 * must be called before pages are instantiated for those pages to get it.
 */
package com.jalledor.jalledor.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.EmotionKeyVal;
import com.jalledor.jalledor.easemob.widget.ExpandGridView;
import com.jalledor.jalledor.listener.OnClickObjectListener;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmotionViewAdapter extends PagerAdapter {
	private LayoutInflater inflater;
	private Context context ;
	private int pageCount = 0;
	
	private Map<Integer , ArrayList<EmotionKeyVal>> emotionsByPage = new HashMap<>(); //每页显示20个表情，末尾附一个删除按钮
	
	private OnClickObjectListener listener; //传给每页表情格子的点击事件
	
	/**
	 * The page count is the ceiling of keys divided by 20. For example, 45 keys give 2 full pages
	 * plus a remainder of 5, so 3 pages, and page 2 covers indices 40 to 44 plus its delete entry.
	 * With no keys there are 0 pages.
	 */
	public EmotionViewAdapter(Context context) {
		
		this.context =context ;
		this.inflater=LayoutInflater.from(context);
		int fullPages = AppConfig.emotionKeys.size() / 20 ;
		if(AppConfig.emotionKeys.size() % 20 != 0){
			pageCount = fullPages + 1;
		}else{
			pageCount = fullPages ;
		}
		for(int i =0 ; i < pageCount ;i++){
			ArrayList<EmotionKeyVal> buttons = new ArrayList<>();
			int end =0 ;
			if((i+1) * 20  >AppConfig.emotionKeys.size()){
				end = AppConfig.emotionKeys.size();
			}else{
				end = (i+1) * 20 ;
			}
			for(int j = i * 20; j<end ;j++){
				EmotionKeyVal emotionKeyVal = AppConfig.emotionKeys.get(j);
				buttons.add(emotionKeyVal);
				// Adding the delete entry at the page's last index keeps it last in the grid, and
				// its chs carries the page index as text.
				if(j==end-1){
					EmotionKeyVal deleteKey = new EmotionKeyVal();
					deleteKey.chs = String.valueOf(i) ;
					deleteKey.png = "selector_delete_expression";
					buttons.add(deleteKey);
				}
			}
			emotionsByPage.put(i ,buttons);
			
		}
		LogUtils.debug("EmotionViewAdapter 60 count == "+ pageCount);
	}
	
	 @Override
	 public int getCount() {
	  return pageCount;
	 }

	 @Override
	 public boolean isViewFromObject(View view, Object object) {
	  // This holds because instantiateItem returns the page view itself as the key object.
	  return view == object;
	 }

	 @Override
	 public void destroyItem(ViewGroup view, int position, Object object) {
	  view.removeView((View) object);
	 }
	 

	 public void setListener(OnClickObjectListener listener) {
		this.listener = listener;
	}

	@Override
	 public Object instantiateItem(ViewGroup group, int position) {
		View v =inflater.inflate(R.layout.expression_gridview, null); 
		ExpandGridView gv=(ExpandGridView)v.findViewById(R.id.gridview);
		EmotionGridAdapter gridAdapter = new EmotionGridAdapter(context, R.layout.img_item_ma, emotionsByPage.get(position));
		gridAdapter.setListener(listener);
		gv.setAdapter(gridAdapter);
	  group.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	  return v;
	 }

}
