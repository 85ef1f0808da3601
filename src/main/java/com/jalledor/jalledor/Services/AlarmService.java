/*
 * Handles a fired alarm. When the start intent carries hasNotification=true, it posts a
 * notification that opens MainActivity and deletes that alarm's row by its "id" extra. It then
 * schedules the alarms again. Any other start, including a null intent, does nothing beyond
 * returning the default start result.
 */
package com.jalledor.jalledor.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalledor.jalledor.receiver.AlarmManagerHelper;
import com.jalledor.jalledor.ui.MallApplication;
import com.jalledor.jalledor.ui.activity.MainActivity;
import com.jalledor.jalledor.utils.AlarmDBHelper;
import com.jalledor.jalledor.utils.NotificationUtil;

/**
 * 闹钟服务
 */

public class AlarmService extends Service {
    public static String TAG = AlarmService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity will be launched from a
        // non-activity context, which has no task of its own.
        Intent i=new Intent(getBaseContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean isUsefulMessage=intent!=null&&intent.getBooleanExtra("hasNotification", false);    //true:表示是有用的报警信息（既有内容),false则相反
        if(isUsefulMessage){
            NotificationUtil.showNotification(getBaseContext(),i,"免费申请提示",intent.getStringExtra("name"));
            // The order is cancel, delete, then set, so scheduling is rebuilt only after this
            // alarm's row is gone. A missing "id" extra falls back to 0.
            AlarmManagerHelper.cancelAlarms(MallApplication.getAppContext());
            new AlarmDBHelper(MallApplication.getAppContext()).deleteAlarm(intent.getLongExtra("id",0));   //删除警报闹钟
            AlarmManagerHelper.setAlarms(MallApplication.getAppContext(), false);
        }
      return super.onStartCommand(intent, flags, startId);
    }
}
