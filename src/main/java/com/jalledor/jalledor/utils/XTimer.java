package com.jalledor.jalledor.utils;

import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 计时器：start 之后等待 delay 毫秒，然后每 period 毫秒在主线程回调一次 onTick，直到 stop；
 * 以及一些日期工具方法
 */
public class XTimer {

	public interface OnTimerListener {
		void onTick(XTimer timer);
	}

	private final OnTimerListener listener;
	private final long delay;
	private final long period;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			listener.onTick(XTimer.this);
			if (running)
				handler.postDelayed(this, period);
		}
	};

	public XTimer(OnTimerListener listener, long delay, long period) {
		this.listener = listener;
		this.delay = delay;
		this.period = period;
	}

	public void start() {
		if (running)
			return;
		running = true;
		handler.postDelayed(tick, delay);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/** 当前年份，如 "2016" */
	public static String currentYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	/** 毫秒时间 → "yyyy-MM-dd" */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	/** 按格式解析日期，失败返回 null */
	public static Date parseDate(String date, String format) {
		try {
			return new SimpleDateFormat(format).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 某年某月(1-12)的天数 */
	public static int getDaysInMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 今天之后第 days 天的日期 "yyyy-MM-dd" */
	public static String formatDayOffset(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return formatDate(c.getTimeInMillis());
	}

	/** 时长(毫秒) → {时, 分, 秒} */
	public static long[] splitDuration(long millis) {
		long seconds = Math.max(millis, 0) / 1000;
		return new long[]{seconds / 3600, seconds / 60 % 60, seconds % 60};
	}

	/** 相对时间，如 "5分钟前" */
	public static String formatRelativeTime(long millis) {
		return RelativeDateFormat.format(new Date(millis));
	}
}
