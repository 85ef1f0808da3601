// Stand-in for Weibo SDK com.sina.weibo.sdk.api.share.IWeiboHandler: receives the answer to a share.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
