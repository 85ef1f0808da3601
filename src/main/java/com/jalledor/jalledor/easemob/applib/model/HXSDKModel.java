/*
 * Holds two chat alert settings. No setters exist, so they keep their initial values: default
 * alerts on and vibration not turned off.
 */
package com.jalledor.jalledor.easemob.applib.model;

/**
 * 聊天通知的设置
 */
public class HXSDKModel {

    /** 使用系统默认的提醒（声音、震动、灯光） */
    private boolean defaultAlert = true;

    /** 关闭震动 */
    private boolean vibrateOff = false;

    public boolean useDefaultAlert() {
        return defaultAlert;
    }

    public boolean isVibrateOff() {
        return vibrateOff;
    }
}
