/*
 * Receives the result of joining a chat room and forwards it to the UI thread: success runs
 * JoinRoomSuccessTask to load the room, while failure logs the error code, dismisses the dialog
 * and finishes the activity.
 */
package com.jalledor.jalledor.easemob.chat;

import android.app.ProgressDialog;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;
import com.easemob.util.EMLog;

class JoinRoomCallback implements EMValueCallBack {

    final EAChatActivity activity;
    final ProgressDialog dialog;

    JoinRoomCallback(EAChatActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onSuccess(Object value) {
        onRoomJoined((EMChatRoom) value);
    }

    public void onRoomJoined(EMChatRoom value) {
        activity.runOnUiThread(new JoinRoomSuccessTask(this));
    }

    public void onError(int error, String errorMsg) {
        EMLog.d("EAChatActivity", "join room failure : " + error);
        activity.runOnUiThread(new JoinRoomFailureTask(this));
        // finish() is called right away here, while the dialog dismissal is queued for the UI
        // thread.
        activity.finish();
    }
}
