/*
 * Lazily creates one shared helper that owns a single HXSDKModel, so every caller of getInstance
 * reads the same chat settings.
 */
package com.jalledor.jalledor.easemob.chat;

import com.jalledor.jalledor.easemob.applib.model.HXSDKModel;

/**
 * 环信聊天的帮助类，持有聊天的设置
 */
public class HXSDKHelper {

    private static HXSDKHelper instance;

    private HXSDKModel model = new HXSDKModel();

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized HXSDKHelper getInstance() {
        if (instance == null) {
            instance = new HXSDKHelper();
        }
        return instance;
    }

    public HXSDKModel getModel() {
        return model;
    }
}
