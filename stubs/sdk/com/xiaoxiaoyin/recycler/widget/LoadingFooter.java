// Stand-in for com.xiaoxiaoyin.recycler.widget.LoadingFooter: the last row of a PageRecyclerView, showing whether
// the next page is loading or all pages are shown.
package com.xiaoxiaoyin.recycler.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingFooter extends TextView {
    private State state = State.Idle;

    public enum State {
        Idle, Loading, TheEnd
    }

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 20, 0, 20);
        setState(State.Idle);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setVisibility(state == State.Idle ? GONE : VISIBLE);
        setText(state == State.Loading ? "正在加载..." : state == State.TheEnd ? "已经全部加载完毕" : "");
    }
}
