/*
 * Schedules and cancels AlarmManager wake-up alarms for the reminders stored in AlarmDBHelper, and
 * is also the receiver those alarms fire into. Each alarm's PendingIntent targets this receiver
 * with the reminder id and name, and onReceive passes those extras on to AlarmService. setAlarms
 * and cancelAlarms build the PendingIntent the same way, which lets a cancel find the alarm a set
 * registered.
 */
package com.jalledor.jalledor.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalledor.jalledor.Services.AlarmService;
import com.jalledor.jalledor.bean.AlarmModel;
import com.jalledor.jalledor.utils.AlarmDBHelper;
import com.jalledor.jalledor.utils.LogUtils;

import java.util.List;

/**
 * 免费试用开抢提醒: 按 AlarmDBHelper 中的提醒设置/取消系统闹钟, 到时启动 AlarmService 发通知
 */
public class AlarmManagerHelper extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, AlarmService.class);
        service.putExtras(intent);
        // All extras of the fired broadcast are forwarded, plus hasNotification=true.
        service.putExtra("hasNotification", true);
        context.startService(service);
    }

    /**
     * 为数据库中每个开启的提醒设置闹钟
     * @param fireMissed true:已过时的提醒立即触发,false:跳过
     */
    public static void setAlarms(Context context, boolean fireMissed) {
        List<AlarmModel> alarms = new AlarmDBHelper(context).getAllAlarms();
        if (alarms == null) return;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (AlarmModel alarm : alarms) {
            // alarm.time must hold epoch milliseconds as a decimal string. Anything else throws
            // NumberFormatException and ends the loop.
            long time = Long.parseLong(alarm.time);
            // Disabled reminders are skipped. Past ones are scheduled only when fireMissed is
            // true, and AlarmManager fires a past time right away.
            if (alarm.isEnabled && (fireMissed || time > System.currentTimeMillis())) {
                manager.set(AlarmManager.RTC_WAKEUP, time, createPendingIntent(context, alarm));
                LogUtils.debug("AlarmManagerHelper set " + alarm.id + " at " + time);
            }
        }
    }

    /** 取消数据库中所有提醒的闹钟 */
    public static void cancelAlarms(Context context) {
        List<AlarmModel> alarms = new AlarmDBHelper(context).getAllAlarms();
        if (alarms == null) return;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (AlarmModel alarm : alarms) {
            manager.cancel(createPendingIntent(context, alarm));
        }
    }

    private static PendingIntent createPendingIntent(Context context, AlarmModel alarm) {
        Intent intent = new Intent(context, AlarmManagerHelper.class);
        intent.putExtra("id", alarm.id);
        intent.putExtra("name", alarm.name);
        // The request code is the reminder id, so each reminder has its own PendingIntent and
        // setting it again replaces it. FLAG_UPDATE_CURRENT refreshes its extras.
        return PendingIntent.getBroadcast(context, (int) alarm.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
