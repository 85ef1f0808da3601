/*
 * Pulls a 4 to 6 digit verification code out of each incoming SMS and passes it to the
 * MessageListener given at construction.
 */
package com.jalledor.jalledor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码接收：收到短信时取出其中的数字验证码，交给监听者
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private MessageListener listener;

    public SMSBroadcastReceiver() {
    }

    public SMSBroadcastReceiver(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An instance built with the no-arg constructor has no listener, so it ignores every
        // message.
        if (listener == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(sms.getMessageBody());
        }
        // Parts of a multi-part SMS are joined first, and the first 4 to 6 digit run wins; for
        // example, code 1234567 yields 123456.
        Matcher matcher = Pattern.compile("\\d{4,6}").matcher(body);
        if (matcher.find()) {
            listener.onCodeReceived(matcher.group());
        }
    }

    public interface MessageListener {
        void onCodeReceived(String code);
    }
}
