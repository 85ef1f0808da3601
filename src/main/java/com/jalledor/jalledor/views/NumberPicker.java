package com.jalledor.jalledor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数值选择器：上下箭头在 [min, max] 间循环切换，中间的 EditText 显示当前值(或 displayedValues 中对应的文字)加单位 label
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

	/**
	 * The listener gets the old and new value, plus the input so it can change the shown text.
	 */
	public interface OnValueChangeListener {
		void onPickerValueChange(NumberPicker picker, int oldVal, int newVal, EditText editText);
	}

	public interface OnScrollListener {
		/**
		 * This is the only state ever reported: onClick sends it once after every arrow step.
		 */
		int SCROLL_STATE_IDLE = 0;

		void onPickerScroll(NumberPicker picker, int scrollState, String selectedString);
	}

	private final TextView up;
	private final TextView down;
	private final EditText input;
	private int minValue;
	private int maxValue;
	private int value;
	private String[] displayedValues;
	private String label = "";
	private OnValueChangeListener valueChangeListener;
	private OnScrollListener scrollListener;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		up = arrow("▲");
		input = new EditText(context);
		// The input is not focusable, so no keyboard opens. The value changes only through the
		// arrows or setValue.
		input.setFocusable(false);
		input.setGravity(Gravity.CENTER);
		input.setBackground(null);
		down = arrow("▼");
		addView(up);
		addView(input);
		addView(down);
		// Shows the starting value 0 with an empty label before any bounds are set.
		update();
	}

	private TextView arrow(String s) {
		TextView t = new TextView(getContext());
		t.setText(s);
		t.setGravity(Gravity.CENTER);
		t.setOnClickListener(this);
		return t;
	}

	public void setMinValue(int min) {
		minValue = min;
		// This only raises the value to the new minimum. It is not checked against maxValue.
		value = Math.max(value, min);
		update();
	}

	public void setMaxValue(int max) {
		maxValue = max;
		value = Math.min(value, max);
		update();
	}

	public void setValue(int v) {
		// Clamps into [min, max]. For example, min 1, max 12, v 15 gives 12. If max < min, the
		// result is min.
		value = Math.max(minValue, Math.min(maxValue, v));
		update();
	}

	public void setDisplayedValues(String[] values) {
		displayedValues = values;
		update();
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		update();
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		valueChangeListener = listener;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	private String current() {
		// displayedValues is indexed from minValue. With min 1 and value 3, displayedValues[2] is
		// shown. Outside the array, the number itself is shown.
		int i = value - minValue;
		return displayedValues != null && i >= 0 && i < displayedValues.length ? displayedValues[i] : String.valueOf(value);
	}

	private void update() {
		input.setText(current() + label);
	}

	@Override
	public void onClick(View v) {
		// With an empty range the click does nothing, and no listener is called.
		if (maxValue < minValue)
			return;
		int old = value;
		// The down arrow raises the value and the up arrow lowers it.
		int next = value + (v == down ? 1 : -1);
		// Steps wrap around. With [1, 12], down at 12 gives 1 and up at 1 gives 12.
		value = next > maxValue ? minValue : next < minValue ? maxValue : next;
		update();
		// Listeners run after the text is updated, so they see the new text.
		if (valueChangeListener != null)
			valueChangeListener.onPickerValueChange(this, old, value, input);
		if (scrollListener != null)
			scrollListener.onPickerScroll(this, OnScrollListener.SCROLL_STATE_IDLE, current());
	}
}
