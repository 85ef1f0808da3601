/*
 * Shares a page (title, text, link and optional image) to WeChat, QQ and Sina Weibo for one
 * Activity. Callers first set the content with setShareContent or setShareContentWithImage, which
 * call DownloadListener.performShare once ready, and then call a share method from there. The
 * single cached instance holds the Activity, the SDK handles and the current content. Results come
 * back through qqShareListener, onActivityResult, onNewIntent and onResponse, each shown as a
 * toast, and release drops the Activity and the cache.
 */
package com.jalledor.jalledor.utils.LoginandShared;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.jalledor.jalledor.config.CommonConstant;
import com.jalledor.jalledor.utils.ToastUtil;
import com.jalledor.jalledor.utils.WXPay.Util;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信、QQ、新浪微博
 */
public class SharedUtil implements IWeiboHandler.Response {

    /**
     * 分享内容（含图片下载）准备好后回调
     */
    public interface DownloadListener {
        void performShare();
    }

    /**
     * Shared cache, replaced when a different Activity asks for it and cleared by release.
     */
    private static SharedUtil instance;

    private Activity activity;
    private String content, title, url, imageUrl;
    /**
     * JPEG bytes of a 100x100 thumbnail for WeChat; null when there is no image or its download or
     * decode failed.
     */
    private byte[] thumbData;
    private IWXAPI wxApi;
    private Tencent tencent;
    private IWeiboShareAPI weiboApi;

    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtil.showToast(activity, "分享成功");
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showToast(activity, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(activity, "分享已取消");
        }
    };

    public static SharedUtil getInstance(Activity activity, DownloadListener listener) {
        // Activities are compared by identity; a new instance re-registers with WeChat and
        // recreates the Tencent handle, while repeat calls from the same Activity reuse them.
        if (instance == null || instance.activity != activity) {
            instance = new SharedUtil(activity);
        }
        return instance;
    }

    private SharedUtil(Activity activity) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, CommonConstant.WX_APP_ID, true);
        wxApi.registerApp(CommonConstant.WX_APP_ID);
        tencent = Tencent.createInstance(QQActivity.APP_ID, activity.getApplicationContext());
    }

    /**
     * 设置无图片的分享内容
     */
    public void setShareContent(String content, String title, String url, DownloadListener listener) {
        this.content = content;
        this.title = title;
        this.url = url;
        // Clearing the image fields stops an earlier image share from carrying over into a
        // text-only one.
        this.imageUrl = null;
        this.thumbData = null;
        listener.performShare();
    }

    /**
     * 设置带图片的分享内容，先下载图片做微信缩略图
     */
    public void setShareContentWithImage(String content, final String imageUrl, String title, String url, final DownloadListener listener) {
        this.content = content;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        // The old thumbnail is cleared before the download, so a failed download shares without a
        // thumbnail rather than with the previous one.
        this.thumbData = null;
        // Download and scaling run on a new thread; performShare is posted to the UI thread
        // afterwards whether or not the image loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] image = Util.httpGet(imageUrl);
                Bitmap bitmap = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
                if (bitmap != null) {
                    // Scaled to 100x100 regardless of aspect ratio, then compressed as JPEG at
                    // quality 85.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    thumbData = out.toByteArray();
                }
                // Reading activity once into a local means a release after this check cannot null
                // it between the check and the post.
                Activity owner = activity;
                if (owner == null) {
                    return; // 下载时界面已关闭(release)，不再分享
                }
                owner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.performShare();
                    }
                });
            }
        }).start();
    }

    /**
     * 分享到微信
     *
     * @param timeline true 朋友圈，false 微信好友
     */
    public void shareToWeChat(boolean timeline) {
        // Without the WeChat app nothing is sent; only a toast is shown.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(activity, "您还未安装微信客户端");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = content;
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!wxApi.sendReq(req)) {
            ToastUtil.showToast(activity, "分享失败");
        }
    }

    /**
     * 分享到 QQ
     *
     * @param friend true QQ好友，false QQ空间
     */
    public void shareToQQ(boolean friend) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // QQ receives the image as its URL rather than the downloaded thumbnail; a text-only share
        // sends no image key.
        if (imageUrl != null) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }
        if (!friend) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        tencent.shareToQQ(activity, params, qqShareListener);
    }

    /**
     * shareToWeibo uses weiboApi, so call this first; later calls reuse the existing handle.
     */
    public void initWeibo() {
        if (weiboApi == null) {
            weiboApi = WeiboShareSDK.createWeiboAPI(activity, WBActivity.APP_KEY);
            weiboApi.registerApp();
        }
    }

    public void shareToWeibo() {
        if (!weiboApi.isWeiboAppInstalled()) {
            ToastUtil.showToast(activity, "您还未安装微博客户端");
            return;
        }
        TextObject textObject = new TextObject();
        // Weibo receives only text, the title and link joined by a space; content and image are
        // not sent.
        textObject.text = title + " " + url;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = textObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        if (!weiboApi.sendRequest(activity, request)) {
            ToastUtil.showToast(activity, "分享失败");
        }
    }

    /**
     * QQ 分享界面的返回结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the owning Activity's onActivityResult so QQ share results reach
        // qqShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    /**
     * 微博分享的返回结果
     */
    public void onNewIntent(Intent intent) {
        // Meant for the Activity's onNewIntent; it does nothing until initWeibo has created the
        // API.
        if (weiboApi != null) {
            weiboApi.handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        // 0 shows success and 1 cancellation; every other code counts as failure.
        if (response.errCode == 0) {
            ToastUtil.showToast(activity, "分享成功");
        } else if (response.errCode == 1) {
            ToastUtil.showToast(activity, "分享已取消");
        } else {
            ToastUtil.showToast(activity, "分享失败");
        }
    }

    /**
     * Frees the Tencent handle and drops the Activity. The cache is cleared only if it still
     * points here, so releasing an older instance leaves a newer one intact. An image download
     * still in flight then sees the null activity and skips performShare.
     */
    public void release() {
        tencent.releaseResource();
        if (instance == this) {
            instance = null;
        }
        activity = null;
    }
}
