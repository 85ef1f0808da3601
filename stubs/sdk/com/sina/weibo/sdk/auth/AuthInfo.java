// Stand-in for Weibo SDK com.sina.weibo.sdk.auth.AuthInfo: the app's key, redirect address and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String redirectUrl, scope;

    /**
     * The app key is not kept in this stub, unlike the SDK's AuthInfo.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
