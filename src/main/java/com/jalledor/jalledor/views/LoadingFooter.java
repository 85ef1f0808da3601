package com.jalledor.jalledor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalledor.jalledor.utils.SizeUtil;

/**
 * 分页列表底部的加载状态：空闲、加载中、已到底
 */
public class LoadingFooter extends LinearLayout {

	public enum State {
		Idle, Loading, TheEnd
	}

	private State state = State.Idle;
	private final ProgressBar progress;
	private final TextView text;

	public LoadingFooter(Context context) {
		this(context, null);
	}

	public LoadingFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		int pad = SizeUtil.dpToPx(10);
		setPadding(pad, pad, pad, pad);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		text = new TextView(context);
		addView(progress);
		addView(text);
		setState(State.Idle);
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
		progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
		text.setText(state == State.Loading ? "加载中..." : state == State.TheEnd ? "没有更多了" : "");
	}
}
