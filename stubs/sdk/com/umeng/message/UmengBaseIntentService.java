// Stand-in for Umeng push com.umeng.message.UmengBaseIntentService: hands each incoming Intent
// (the push JSON under the extra "body") to onMessage.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) onMessage(this, intent);
    }

    protected void onMessage(Context context, Intent intent) {
    }
}
