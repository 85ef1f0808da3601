package com.jalledor.jalledor.ui.activity;

import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.utils.ToastUtil;

class MainActivity$MyConnectionListener$1 implements Runnable {
    final MainActivity.MyConnectionListener connectionListener;
    final int errorCode;
    final String errorMessage;

    MainActivity$MyConnectionListener$1(MainActivity.MyConnectionListener connectionListener, int errorCode, String errorMessage) {
        this.connectionListener = connectionListener;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        // 帐号被移除 (-1023) 时不做提示
        if (errorCode != -1023) {
            if (errorCode == -1014) {
                // 显示帐号在其他设备登陆dialog
                connectionListener.mainActivity.showConflictDialog();
            } else if (!MallApplication.getInstance().isNetworkAvailable() && errorCode == -1001) {
                ToastUtil.showToast(connectionListener.mainActivity, errorMessage);
            }
        }
    }
}
