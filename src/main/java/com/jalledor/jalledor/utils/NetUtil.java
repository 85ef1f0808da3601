/*
 * Runs HTTP POST requests in the background and passes each response to a listener. request wraps
 * the listener and request bean in a NetBean, then runs HttpUtils.postJson on a cached thread pool
 * using the bean's url, its json and AppConfig.authToken. The result comes back through the
 * Handler as a message with what 1: the response string is in obj and the NetBean is in the
 * bundle. handleMessage then calls onCallback with the request's type, on the thread whose Looper
 * the Handler was bound to.
 */
package com.jalledor.jalledor.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.bean.NetBean;
import com.jalledor.jalledor.listener.CallBackListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetUtil {
    /**
     * Lazily created shared instance, guarded by the synchronized getInstance. The public
     * constructor still lets callers create separate instances, each with its own pool and
     * Handler.
     */
    private static NetUtil instance;
    private ExecutorService executor;

    public static synchronized NetUtil getInstance() {
        if (instance == null) {
            instance = new NetUtil();
        }
        return instance;
    }

    public NetUtil() {
        // A cached pool starts threads as they are needed and reuses idle ones, so simultaneous
        // requests do not wait for each other.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this instance.
     * Callbacks therefore run on that thread, which has to have a Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    NetBean netBean = (NetBean) bundle.getSerializable("netBean");
                    if (netBean != null) {
                        // A request with no listener or no HttpBean gets no callback; the response
                        // is dropped.
                        if (netBean.callBackListener != null && netBean.httpBean != null) {
                            netBean.callBackListener.onCallback(netBean.httpBean.type, (String) msg.obj);
                        }
                    }
                }
            }
        }
    };

    public void request(final CallBackListener callBackListener, final HttpBean httpBean) {
        final NetBean bean = new NetBean();
        bean.callBackListener = callBackListener;
        bean.httpBean = httpBean;
        synchronized (bean) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String result = HttpUtils.postJson(bean.httpBean.url, bean.httpBean.json, AppConfig.authToken);
                    Bundle bundle = new Bundle();
                    // NetBean has to be Serializable for putSerializable. The key must match the
                    // one read back in handleMessage.
                    bundle.putSerializable("netBean", bean);
                    Message message = new Message();
                    message.obj = result;
                    message.setData(bundle);
                    message.what = 1;
                    handler.sendMessage(message);
                }
            });
        }
    }
}
