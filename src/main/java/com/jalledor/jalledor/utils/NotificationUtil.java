/*
 * Posts a status-bar notification that opens a given Intent and, unless the phone is silent, may
 * vibrate and play the notification sound. The static AudioManager and Vibrator come from init.
 * Without init, both stay null and the whole sound-and-vibration block is skipped, but the
 * notification is still posted. The chat SDK model decides whether the system default alert is
 * used and whether vibration is off. The ringtone is created once and kept in a static field for
 * later calls.
 */
package com.jalledor.jalledor.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.easemob.applib.model.HXSDKModel;
import com.jalledor.jalledor.easemob.chat.HXSDKHelper;
import com.jalledor.jalledor.ui.MallApplication;

public class NotificationUtil {
    /**
     * Cached across calls so that the default notification sound is looked up only once. The
     * Samsung stop thread reads it too.
     */
    static Ringtone ringtone = null;
    private static AudioManager audioManager;
    private static Vibrator vibrator;

    /**
     * Needs the application context to be available. Call it before showNotification so that
     * vibration and sound are enabled.
     */
    public static void init() {
        audioManager = (AudioManager) MallApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) MallApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);

    }

    public static void showNotification(Context context, Intent intent, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // CLEAR_TOP together with NEW_TASK lets the target activity be started from outside an
        // activity, closing any activities above an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 and FLAG_UPDATE_CURRENT mean that repeated calls with a matching intent
        // reuse one PendingIntent and replace its extras with the latest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long when = System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_smil_yuyu)
                .setWhen(when)
                .setTicker(content)
                .setContentIntent(pendingIntent)
                .setLights(100, 100, 100);
        HXSDKModel model = HXSDKHelper.getInstance().getModel();
        // When the default alert is on, the system supplies sound, vibration and lights, and the
        // manual ringtone below is skipped.
        if (model.useDefaultAlert()) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }

        if (vibrator != null && audioManager != null) {
            if (!model.isVibrateOff()) {
                // In Android's vibrate pattern the entries alternate off and on times in
                // milliseconds: wait 0, buzz 180, pause 80, buzz 120. The -1 means it does not
                // repeat.
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            try {
                // In silent ringer mode the manual vibration and ringtone below are skipped. The
                // notification is still built and posted after this block.
                boolean silent = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
                if (silent) {
                    LogUtils.debug("HXNotifier 312 in slient mode now"); //静音时跳过下面的振动和铃声，通知照发
                }
                LogUtils.debug("HXNotification 322 = " + model.isVibrateOff());
                if (!silent && !model.isVibrateOff()) {
                    long[] pattern = new long[]{0, 180, 80, 120};
                    vibrator.vibrate(pattern, -1);
                }

                if (!silent && !model.useDefaultAlert()) {
                    // The first time through, the default notification sound URI is resolved. If
                    // no Ringtone is returned, only a log line is written, and the lookup is tried
                    // again on the next call.
                    if (ringtone == null) {
                        Uri notificationUri = RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        ringtone = RingtoneManager.getRingtone(MallApplication.getAppContext(), notificationUri);
                        if (ringtone == null) {
                            LogUtils.debug("HXNotifier 327 cant find ringtone at:" + notificationUri.getPath());
                        }
                    }
                    // A ringtone that is already playing is not restarted, so notifications
                    // arriving close together do not overlap.
                    if (ringtone != null && !ringtone.isPlaying()) {
                        String vendor = Build.MANUFACTURER;
                        ringtone.play();
                        // 三星机型上3秒后手动停止铃声
                        if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                            Thread ctlThread = new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(3000);
                                        if (ringtone.isPlaying()) {
                                            ringtone.stop();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            };
                            ctlThread.start();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("HXNotification 365 e = " + e);
            }
        }

        Notification notification = builder.build();
        // Clears the notification when it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动清除
        // Replaces the colour passed to setLights; the 100 ms on and off times set there still
        // apply.
        notification.ledARGB = 0x012CC086;
        // The id is fixed, so each call replaces the notification shown before instead of adding
        // another one.
        notificationManager.notify(528, notification);

    }
}
