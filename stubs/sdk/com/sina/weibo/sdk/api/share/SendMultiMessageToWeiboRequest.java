// Stand-in for Weibo SDK com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest: a share to Weibo.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public String transaction;
    public WeiboMultiMessage multiMessage;
}
