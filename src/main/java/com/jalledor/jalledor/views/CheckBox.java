package com.jalledor.jalledor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片复选框：选中状态体现为 selected(配合 selector 图片)；setClick 切换状态并通知监听
 */
public class CheckBox extends ImageView {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(CheckBox checkBox, boolean isChecked);
	}

	private boolean checked;
	private OnCheckedChangeListener listener;

	public CheckBox(Context context) {
		super(context);
	}

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setSelected(checked);
	}

	public void setClick() {
		setChecked(!checked);
		if (listener != null)
			listener.onCheckedChanged(this, checked);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}
}
