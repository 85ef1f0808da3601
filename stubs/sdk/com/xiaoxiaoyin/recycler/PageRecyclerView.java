// Stand-in for com.xiaoxiaoyin.recycler.PageRecyclerView: a RecyclerView with a LoadingFooter below its items that
// calls OnLoadNextListener.onLoadNext() when it is scrolled to its end while the footer is Idle.
package com.xiaoxiaoyin.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xiaoxiaoyin.recycler.widget.LoadingFooter;

public class PageRecyclerView extends RecyclerView {
    private final LoadingFooter footer;
    private Listener.OnLoadNextListener loadNextListener;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LoadingFooter(context);
        onRebuilt();
    }

    public void setLoadNextListener(Listener.OnLoadNextListener listener) {
        loadNextListener = listener;
    }

    public void setState(LoadingFooter.State state) {
        footer.setState(state);
    }

    public LoadingFooter.State getState() {
        return footer.getState();
    }

    /** 这一页加载完了: 重新显示列表, footer 回到 Idle, 到底时可以再加载下一页. */
    public void loadComplete() {
        if (footer.getState() == LoadingFooter.State.Loading)
            footer.setState(LoadingFooter.State.Idle);
        rebuild();
    }

    @Override
    protected void onRebuilt() {
        if (footer == null)
            return;
        if (footer.getParent() != null)
            ((ViewGroup) footer.getParent()).removeView(footer);
        content.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t > oldt && t + getHeight() >= content.getHeight() && footer.getState() == LoadingFooter.State.Idle
                && loadNextListener != null) {
            footer.setState(LoadingFooter.State.Loading);
            loadNextListener.onLoadNext();
        }
    }
}
