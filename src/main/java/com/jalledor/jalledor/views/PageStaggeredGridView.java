package com.jalledor.jalledor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalledor.jalledor.listener.OnLoadNextListener;

/**
 * 分页列表：底部是 LoadingFooter，
 * 状态为 Idle 时滚动到底部就转为 Loading 并回调 onLoadNext 加载下一页
 */
public class PageStaggeredGridView extends ListView implements AbsListView.OnScrollListener {
	private final LoadingFooter footer;
	private OnLoadNextListener loadNextListener;
	private OnScrollListener scrollListener;

	public PageStaggeredGridView(Context context) {
		this(context, null);
	}

	public PageStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LoadingFooter(context);
		// The footer is added with no data and is not selectable.
		addFooterView(footer, null, false);
		// Registers through super, because the override below only stores the caller's listener.
		// This keeps the view as the real scroll listener.
		super.setOnScrollListener(this);
	}

	public void setLoadNextListener(OnLoadNextListener listener) {
		loadNextListener = listener;
	}

	public void setState(LoadingFooter.State state) {
		footer.setState(state);
	}

	/** 列表只排一列，列数不必保存 */
	public void setColumnCount(int count) {
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Calls are forwarded from onScrollStateChanged and onScroll, so the caller still gets
		// every scroll event.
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
		// Loads only from Idle, only when the list holds more than headers and footers, and only
		// when the last item is visible.
		if (loadNextListener != null && footer.getState() == LoadingFooter.State.Idle
				&& total > getHeaderViewsCount() + getFooterViewsCount() && first + visible >= total) {
			// The state switches to Loading before the callback, so later onScroll calls do not
			// request the same page again. The caller must set another state once the page
			// arrives.
			footer.setState(LoadingFooter.State.Loading);
			loadNextListener.onLoadNext();
		}
	}
}
