package com.jalledor.jalledor.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalledor.jalledor.listener.OnLoadNextListener;

/**
 * 分页列表：按 columnCount 列排列，底部是 LoadingFooter，
 * 状态为 Idle 时滚动到底部就转为 Loading 并回调 onLoadNext 加载下一页
 */
public class PageStaggeredGridView extends ListView implements AbsListView.OnScrollListener {
	private final LoadingFooter footer;
	private OnLoadNextListener loadNextListener;
	private OnScrollListener scrollListener;
	private ListAdapter adapter;
	private int columnCount = 1;

	public PageStaggeredGridView(Context context) {
		this(context, null);
	}

	public PageStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LoadingFooter(context);
		addFooterView(footer, null, false);
		super.setOnScrollListener(this);
	}

	public void setLoadNextListener(OnLoadNextListener listener) {
		loadNextListener = listener;
	}

	public void setState(LoadingFooter.State state) {
		footer.setState(state);
	}

	public void setColumnCount(int count) {
		columnCount = Math.max(1, count);
		if (adapter != null)
			setAdapter(adapter);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(columnCount > 1 && adapter != null ? new RowAdapter(adapter) : adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		if (scrollListener != null)
			scrollListener.onScroll(view, first, visible, total);
		if (loadNextListener != null && footer.getState() == LoadingFooter.State.Idle
				&& total > getHeaderViewsCount() + getFooterViewsCount() && first + visible >= total) {
			footer.setState(LoadingFooter.State.Loading);
			loadNextListener.onLoadNext();
		}
	}

	/** 把 columnCount 个条目放到一行 */
	private class RowAdapter extends BaseAdapter {
		private final ListAdapter items;

		RowAdapter(ListAdapter items) {
			this.items = items;
			items.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return (items.getCount() + columnCount - 1) / columnCount;
		}

		@Override
		public Object getItem(int row) {
			return items.getItem(row * columnCount);
		}

		@Override
		public long getItemId(int row) {
			return row;
		}

		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout line = new LinearLayout(getContext());
			for (int i = 0; i < columnCount; i++) {
				int position = row * columnCount + i;
				View child = position < items.getCount() ? items.getView(position, null, line) : new View(getContext());
				line.addView(child, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			return line;
		}
	}
}
