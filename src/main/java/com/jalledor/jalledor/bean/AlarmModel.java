/*
 * Public-field reminder row: id, time text, name, creation text, tone Uri, on/off flag.
 */
package com.jalledor.jalledor.bean;

import android.net.Uri;

/** 免费试用开抢提醒（AlarmDBHelper 的一行） */
public class AlarmModel {
    public long id;
    public String time;
    public String name;
    public String createTime;
    public Uri alarmTone;
    public boolean isEnabled;
}
