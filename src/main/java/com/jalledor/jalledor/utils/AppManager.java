/*
 * Tracks open Activities in one static stack behind a lazily created singleton, so any screen can
 * find the top Activity or finish some or all of them. Activities enter only through addActivity;
 * finishActivity finishes and removes one, finishAllActivities finishes every tracked one and
 * empties the stack, and exitApp then ends the process.
 */
package com.jalledor.jalledor.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
	
	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		} 
		return instance;
	}

	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// Added at the top, so the latest addition is what getCurrentActivity returns.
		activityStack.add(activity);
	}

	/**
	 * 获得当前栈顶Activity
	 * @return
	 */
	public Activity getCurrentActivity() {
		Activity activity = null;
		if (!(activityStack == null || activityStack.isEmpty())) {
			activity = activityStack.lastElement();
		} 
		return activity;
	}

	/**
	 * 结束当前Activity（栈顶Activity）
	 */
	public void finishCurrentActivity() {
		Activity activity = getCurrentActivity();
		finishActivity(activity);
	}

	/**
	 * 结束指定的Activity
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			try {
				activity.finish();
				// Removal follows finish; an Activity not in the stack is still finished.
				activityStack.remove(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}

	/**
	 * 结束指定类名的Activity
	 * @param cls
	 */
	public void finishActivitiesByClass(Class<?> cls) {
		if(activityStack.size()==0)
			return;
		try {
			// 遍历副本，避免在遍历时修改栈
			for (Activity activity : new ArrayList<Activity>(activityStack)) {
				// Exact class match only, so subclasses of cls stay open.
				if (activity.getClass().equals(cls) ) {
					finishActivity(activity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			} 
		}
		activityStack.clear();
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp() {
		try {
			finishAllActivities();
			// Ends the process after every tracked Activity has been asked to finish.
			System.exit(0);
		}catch (Exception e) {
		}
	}
}
