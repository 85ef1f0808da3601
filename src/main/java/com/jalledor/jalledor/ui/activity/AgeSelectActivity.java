/*
 * Lets the user pick a birth date with three number pickers for year, month and day, and shows the
 * age and constellation worked out from the current choice. initViews fills the pickers from the
 * cached user's stored birth date, or from 1990 with month and day 1 when none is stored. Each
 * picker change updates the selected fields and the labels that depend on them. Saving sends the
 * date in milliseconds to the server only when it differs from the stored one. On success the
 * cached user is updated and the date, age and constellation go back to the caller under
 * RESULT_CODE_AGE.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.User;
import com.jalledor.jalledor.easemob.utils.StringUtil;
import com.jalledor.jalledor.utils.AgeUtils;
import com.jalledor.jalledor.utils.AppConfig;
import com.jalledor.jalledor.utils.AppManager;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.XTimer;
import com.jalledor.jalledor.views.NumberPicker;
import com.jalledor.jalledor.views.swipeback.SwipeBackActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 年龄选择界面
 *
 */
public class AgeSelectActivity extends SwipeBackActivity implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    /**
     * Result code set in onRequestSuccess; the caller reads the "date", "age" and "constellation"
     * extras that come with it.
     */
    public static final int RESULT_CODE_AGE = 0x0a;
    @InjectView(R.id.navigationbar_title)
    TextView title;
    @InjectView(R.id.navigationbar_left)
    LinearLayout back;
    @InjectView(R.id.navigationbar_left_image)
    ImageView leftImg;
    @InjectView(R.id.navigationbar_right)
    LinearLayout right;
    @InjectView(R.id.navigation_bar)
    RelativeLayout navigation_bar;
    @InjectView(R.id.navigationbar_right_text)
    TextView rightText;

    @InjectView(R.id.age)
    TextView age;
    @InjectView(R.id.constellation)
    TextView constellation;

    @InjectView(R.id.yeah)
    NumberPicker yeah;
    @InjectView(R.id.month)
    NumberPicker month;
    @InjectView(R.id.day)
    NumberPicker day;

    private Intent intent;
    private String[] yearLabels;//年的标签
    /**
     * The current picker selection, kept up to date by onPickerValueChange and read by updateAge,
     * updateConstellation and the save handler; month and day keep these defaults when the user
     * has no stored birth date.
     */
    private int selectedYear = 1900, selectedMonth = 1, selectedDay = 1;
    /**
     * Set when saving, and copied into the cached user only after the server accepts the request.
     */
    private long birthDayMillis;//用户选择的出生日期毫秒数
    private User user;
    /**
     * Holds only the fields that changed, so an empty map after clearing means there is nothing to
     * send.
     */
    private Map<String, Object> params = new HashMap<>();
    private HttpBean request = new HttpBean();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        intent = getIntent();
        title.setText("出生日期");
        back.setOnClickListener(this);
        rightText.setText("保存");
        navigation_bar.setBackgroundResource(R.color.white);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);

        leftImg.setColorFilter(getResources().getColor(R.color.black));

        // Year labels run from 1900 to the current year inclusive, so there are currentYear - 1899
        // of them.
        int currentYear = Integer.parseInt(XTimer.currentYear());
        int length = currentYear - 1900;
        yearLabels = new String[length + 1];
        for (int i = 0; i < yearLabels.length; i++) {
            yearLabels[i] = String.valueOf(1900 + i);
        }
        // Picker values are 1-based positions in yearLabels: value 1 shows "1900" and value 91
        // shows "1990".
        yeah.setMaxValue(length + 1);
        yeah.setMinValue(1);
        yeah.setFocusable(true);
        yeah.setFocusableInTouchMode(true);
        yeah.setLabel("");
        yeah.setDisplayedValues(yearLabels);
        yeah.setOnValueChangedListener(this);

        user = AppConfig.appAccount.userInfo.getUserBase();
        long birthDay = user.getBirthDay();

        // The stored date is split from its formatted string, so the code expects at least three
        // dash-separated numeric parts in year, month, day order.
        if (birthDay != 0) {
            String date = XTimer.formatDate(birthDay);
            String[] data = date.split("-");
            LogUtils.debug("AgeSelectActivity 112 data[0] == " + data[0]
                    + "\n monthInt = " + data[1]
                    + "\n dayInt = " + data[2]);
            selectedYear = Integer.parseInt(data[0]);
            selectedMonth = Integer.parseInt(data[1]);
            selectedDay = Integer.parseInt(data[2]);
        } else {
            selectedYear = 1990;
        }

        // Turns the year into its 1-based picker position, e.g. 1990 becomes 91.
        yeah.setValue((selectedYear - 1900) + 1);
        this.month.setMaxValue(12);
        this.month.setMinValue(1);
        this.month.setFocusable(true);
        this.month.setFocusableInTouchMode(true);
        this.month.setLabel("");
        this.month.setOnValueChangedListener(this);
        this.month.setValue(selectedMonth);
        // The number of days depends on both year and month, so the day range can only be set once
        // both are known.
        day.setMaxValue(XTimer.getDaysInMonth(selectedYear, selectedMonth));
        day.setMinValue(1);
        day.setFocusable(true);
        day.setFocusableInTouchMode(true);
        day.setLabel("");
        day.setOnValueChangedListener(this);
        day.setValue(selectedDay);
        // Fills the age and constellation labels for the starting selection.
        updateAge();
        updateConstellation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigationbar_left:
                AppManager.getInstance().finishActivity(this);
                break;

            case R.id.navigationbar_right:
                // Cleared on every save so fields from an earlier attempt are not sent again.
                params.clear();

                // Month and day are not zero-padded here, e.g. "1990-3-5".
                String dateString = selectedYear + "-" + selectedMonth + "-" + selectedDay;
                birthDayMillis = XTimer.parseDate(dateString, "yyyy-MM-dd").getTime();

                // An unchanged date leaves params empty, so the activity closes without sending a
                // request.
                if (birthDayMillis != user.getBirthDay())
                    params.put("birthDay", birthDayMillis);
                if (params.size() == 0) {
                    AppManager.getInstance().finishActivity(this);
                    return;
                }
                showProgress("");
                request.url = StringUtil.getUrl(13);
                request.json = JSON.toJSONString(params);
                // onRequestSuccess matches this same constant as the id.
                request.type = 25456L;
                sendRequest(request);
                break;
        }
    }

    @Override
    public void onPickerValueChange(NumberPicker picker, int oldVal, int newVal, EditText edit) {
        switch (picker.getId()) {
            case R.id.yeah:
                // The edit text shows the year label, not the 1-based picker value, so parsing it
                // gives the actual year; a new year changes the age and, through February's
                // length, the day range.
                selectedYear = Integer.parseInt(edit.getText().toString().replace("",""));
                updateAge();
                updateDayRange();
                break;
            case R.id.month:
                // A month change can shorten the day range and always changes the constellation.
                selectedMonth = Integer.parseInt(edit.getText().toString().replace("",""));
                updateDayRange();
                updateConstellation();
                break;
            case R.id.day:
                selectedDay = Integer.parseInt(edit.getText().toString().replace("",""));
                updateConstellation();
                break;
        }
    }

    /**
     * 根据用户选择的年，月判断当月的天数，修改天数选择器的范围
     */
    private void updateDayRange() {
        // Clamps the remembered day when the new month is shorter: day 31 with the month changed
        // to 4 gives a maximum of 30, so selectedDay becomes 30 and the constellation is computed
        // from a real date.
        int maxValue = XTimer.getDaysInMonth(selectedYear, selectedMonth);
        day.setMaxValue(maxValue);
        selectedDay = Math.min(selectedDay, maxValue);
        updateConstellation();
    }

    private void updateConstellation() {
        String astro = AgeUtils.getConstellation(selectedMonth, selectedDay);
        constellation.setText(astro);
    }

    private void updateAge() {
        age.setText(AgeUtils.getAge(selectedYear));
    }

    @Override
    public void onRequestSuccess(long id, String json) {
        super.onRequestSuccess(id, json);
        // Only the save request's id produces a result; other ids are left to the superclass.
        if (id == 25456L) {
            dismissProgress();
            // Updates the cached user so a later save compares against the new value.
            user.setBirthDay(birthDayMillis);
            // The returned date uses the same unpadded form as the string sent when saving.
            intent.putExtra("date", selectedYear + "-" + selectedMonth + "-" + selectedDay);
            intent.putExtra("age", age.getText());
            intent.putExtra("constellation", constellation.getText());
            setResult(RESULT_CODE_AGE, intent);
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public void onRequestError(long id) {
        super.onRequestError(id);
        // Only hides the progress, so the screen stays open and the user can save again.
        dismissProgress();
    }
}
