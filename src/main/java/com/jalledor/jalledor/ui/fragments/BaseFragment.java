/*
 * Base fragment that sends HttpBean requests through the shared NetUtil and receives the replies
 * through CallBackListener.onCallback. It checks each reply's status and passes the result to the
 * onRequestSuccess or onRequestFailed hook that subclasses override, tagged with the request's
 * callBackType.
 */
package com.jalledor.jalledor.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalledor.jalledor.bean.HttpBean;
import com.jalledor.jalledor.listener.CallBackListener;
import com.jalledor.jalledor.utils.NetUtil;
import com.jalledor.jalledor.utils.ToastUtil;

public class BaseFragment extends Fragment implements CallBackListener {

    private NetUtil netUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        netUtil = NetUtil.getInstance();
    }

    public void showToast(CharSequence sequence) {
        ToastUtil.showToast(sequence);
    }

    public void sendRequest(HttpBean bean) {
        // Covers a request sent before onCreate has set netUtil.
        if (netUtil == null)
            netUtil = NetUtil.getInstance();
        netUtil.request(this, bean);
    }

    @Override
    public void onCallback(long callBackType, String data) {
        handleResponse(callBackType, data);
    }

    private void handleResponse(long callBackType, String data) {
        try {
            // Only replies with a clientMessage object are judged. A code other than 200 shows
            // msgContent as a toast and then calls onRequestFailed, while 200 passes the whole raw
            // reply to onRequestSuccess. Replies without clientMessage count as success.
            JSONObject json = JSON.parseObject(data).getJSONObject("clientMessage");
            if (json != null) {
                int code = json.getIntValue("code");
                String msg = json.getString("msgContent");
                if (code != 200) {
                    showToast(msg);
                    onRequestFailed(callBackType);
                }
                if (code == 200) {
                    onRequestSuccess(callBackType, data);
                }
            } else {
                onRequestSuccess(callBackType, data);
            }

        } catch (Exception e) {
            // A reply that cannot be parsed still reaches onRequestSuccess, so subclasses must be
            // ready for content that is not JSON.
            e.printStackTrace();
            onRequestSuccess(callBackType, data);
        }
    }

    /**
     * Both hooks are empty so that a subclass overrides only the ones it needs.
     */
    public void onRequestFailed(long callBackType) {

    }

    public void onRequestSuccess(long callBackType, String data) {

    }
}
