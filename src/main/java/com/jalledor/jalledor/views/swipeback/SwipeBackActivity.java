package com.jalledor.jalledor.views.swipeback;

import com.jalledor.jalledor.ui.activity.BaseActivity;

/**
 * 可滑动返回的Activity的基类
 */
public abstract class SwipeBackActivity extends BaseActivity {
}
