/*
 * A birthday picker with year, month and day wheels whose current choices are kept in the selected
 * fields, updated from the picker value callbacks. The year wheel uses values 1 to gap+1, and each
 * value v is labelled with year 1989+v. Changing the year or month recomputes how many days the
 * day wheel allows. Complete returns the chosen date as a "年/月/日" string in the "birthday" extra
 * with result code 500; cancel closes without setting a result.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.views.NumberPicker;

public class SelectBirthdayPup extends BaseActivity implements View.OnClickListener, NumberPicker.OnValueChangeListener {
	@InjectView(R.id.complete)TextView complete;
	@InjectView(R.id.cancel)TextView cancel;
	@InjectView(R.id.yeah)NumberPicker year;
	@InjectView(R.id.month)NumberPicker month;
	@InjectView(R.id.day)NumberPicker day;
	private int selectedYear=1990;
	private int selectedMonth=1;
	private int selectedDay=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_birthday);
		ButterKnife.inject(this);
		initView();
	}

	@Override public Activity getActivity() {
		return this;
	}

	private Intent intent;
	private void initView(){
		intent = this.getIntent();
		cancel.setOnClickListener(this);
		complete.setOnClickListener(this);

		String currentYear = XTimer.currentYear();
		// Example: value 1 shows 1990 and value 3 shows 1992, because yearValues[i] holds 1990+i.
		int gap = Integer.parseInt(currentYear) - 1990;
		yearValues = new String[gap+1];
		for(int i=0;i<=gap;i++){
			yearValues[i]=String.valueOf(i+1990);
		}
		year.setMaxValue(gap+1);
		year.setMinValue(1);
		year.setFocusable(true);
		year.setFocusableInTouchMode(true);
		year.setLabel("年");
		year.setDisplayedValues(yearValues);
		year.setOnValueChangedListener(this);
		// selectedYear 1990 maps to picker value 1.
		year.setValue(selectedYear-1990+1);

		month.setMaxValue(12);
		month.setMinValue(1);
		month.setFocusable(true);
		month.setFocusableInTouchMode(true);
		month.setLabel("月");

		month.setOnValueChangedListener(this);
		month.setValue(selectedMonth);

		// The initial day range uses month 1 of the starting year.
		day.setMaxValue(XTimer.getDaysInMonth(selectedYear,1));
		day.setMinValue(1);
		day.setFocusable(true);
		day.setFocusableInTouchMode(true);
		day.setLabel("日");
		day.setOnValueChangedListener(this);
		day.setValue(selectedDay);
	}
	private String[] yearValues;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.complete:
				intent.putExtra("birthday", selectedYear+"年"+selectedMonth+"月"+selectedDay+"日");
				// The caller receives the birthday string together with result code 500.
				this.setResult(500, intent);
				AppManager.getInstance().finishActivity(this);
				break;
			case R.id.cancel:
				AppManager.getInstance().finishActivity(this);
				break;
		}
	}

	@Override public void onPickerValueChange(NumberPicker picker, int oldVal, int newVal, EditText et) {
		switch (picker.getId()) {
			case R.id.yeah:
				// The year is read back from the text shown in the picker with the 年 label
				// removed, so the text must parse as a plain number once the label is gone.
				selectedYear = Integer.parseInt(et.getText().toString().replace("年", ""));
				updateDayRange();
				break;
			case R.id.month:
				selectedMonth = Integer.parseInt(et.getText().toString().replace("月", ""));
				updateDayRange();
				break;
			case R.id.day:
				selectedDay = Integer.parseInt(et.getText().toString().replace("日", ""));
				break;
		}
	}

	private void updateDayRange() {
		int maxDay = XTimer.getDaysInMonth(selectedYear, selectedMonth);
		day.setMaxValue(maxDay);
		// Clamps the stored day: a chosen day of 31 becomes 30 after switching to a month with 30
		// days.
		selectedDay = Math.min(selectedDay, maxDay);
	}

}
