// Stand-in for Weibo SDK com.sina.weibo.sdk.api.WeiboMultiMessage: the message of a Weibo share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
