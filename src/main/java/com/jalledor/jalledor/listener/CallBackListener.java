/*
 * Callback that receives a numeric type tag and a response string.
 */
package com.jalledor.jalledor.listener;

public interface CallBackListener {
    void onCallback(long type, String response);
}
