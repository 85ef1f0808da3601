// Stand-in for Weibo SDK com.sina.weibo.sdk.api.share.BaseResponse: the answer to a Weibo share
// (errCode 0 done, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
