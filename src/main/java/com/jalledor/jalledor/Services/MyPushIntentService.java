/*
 * Turns each incoming push message into a notification whose tap opens a screen chosen from the
 * message's extra map. The JSON body is parsed into a UMessage. The numeric "type" (or "pushType"
 * when "type" is empty) picks the target activity and its extras. After the switch, one
 * notification with the message title and text is posted. An exception outside the per-case try
 * blocks is logged, and no notification is posted.
 */
package com.jalledor.jalledor.Services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalledor.jalledor.ui.activity.CommodityDetailsActivity;
import com.jalledor.jalledor.ui.activity.FoundDetailsActivity;
import com.jalledor.jalledor.ui.activity.MainActivity;
import com.jalledor.jalledor.ui.activity.MyOrderActivity;
import com.jalledor.jalledor.ui.activity.SystemActivity;
import com.jalledor.jalledor.ui.activity.TypeDetailsActivity;
import com.jalledor.jalledor.ui.webview.WebViewActivity;
import com.jalledor.jalledor.utils.LogUtils;
import com.jalledor.jalledor.utils.NotificationUtil;
import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

/**
 * 友盟推送消息
 */

public class MyPushIntentService extends UmengBaseIntentService {

    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            // The "body" extra holds the raw JSON of the push message.
            String message = intent.getStringExtra("body");
            LogUtils.info("MyPushIntentService 28 ========= " + message + "  ");
            UMessage uMessage = new UMessage(new JSONObject(message));
            if(uMessage.display_type.equals("notification")){
            }
            Map<String, String> map = uMessage.extra;
            // 解析失败时沿用收到的 intent
            Intent openIntent = intent;
            if (map != null) {
                String type = map.get("type");
                if (TextUtils.isEmpty(type)) type = map.get("pushType");
                // An empty type becomes 0 and opens MainActivity. A non-numeric type throws into
                // the outer catch, so nothing is shown.
                int t = TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
                switch (t) {
                    case 0:
                        openIntent = new Intent(context, MainActivity.class);
                        break;
                    case 1:
                    case 2:
                        openIntent = new Intent(context, SystemActivity.class);
                        break;
                    case 3:
                        // Type 3 posts a notification here and again after the switch, both with
                        // this intent, title and text.
                        openIntent = new Intent(context, SystemActivity.class);
                        NotificationUtil.showNotification(context, openIntent, uMessage.title, uMessage.text);
                        break;
                    case 4:
                        try {
                            // Example: extra itemId "42" opens product 42. A missing or
                            // non-numeric id is caught, and openIntent stays the received intent.
                            int itemId = Integer.parseInt(map.get("itemId"));
                            openIntent = new Intent(context, CommodityDetailsActivity.class);
                            openIntent.putExtra("product_id", itemId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            int activeId = Integer.parseInt(map.get("activeId"));
                            openIntent = new Intent(context, TypeDetailsActivity.class);
                            openIntent.putExtra("catId", activeId);
                            openIntent.putExtra("active", true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        try {

                            // Both ids must parse. If channelId fails after topicId succeeded, no
                            // new intent is built.
                            int topicId = Integer.parseInt(map.get("topicId"));
                            int channelId = Integer.parseInt(map.get("channelId"));
                            openIntent = new Intent(context, FoundDetailsActivity.class);
                            openIntent.putExtra("channelId", channelId);
                            openIntent.putExtra("itemId", topicId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7:
                        String url = map.get("url");
                        if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))) {
                            openIntent = new Intent(context, WebViewActivity.class);
                            openIntent.putExtra("url", url);
                            openIntent.putExtra("name", uMessage.title);
                        }
                        break;
                    case 8:
                        openIntent = new Intent(context, MyOrderActivity.class);
                        break;
                    default:
                        // Unlisted numbers, such as 9, fall back to MainActivity.
                        openIntent = new Intent(context, MainActivity.class);
                        break;
                }
            } else {
                // A message without an extra map opens MainActivity.
                openIntent = new Intent(context, MainActivity.class);
            }
            NotificationUtil.showNotification(context, openIntent, uMessage.title, uMessage.text);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

}
