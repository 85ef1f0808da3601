/*
 * Pairs an HttpBean request with a CallBackListener in two public fields.
 */
package com.jalledor.jalledor.bean;

import com.jalledor.jalledor.listener.CallBackListener;
import java.io.Serializable;

/** 请求与回调，经 Bundle 交给主线程 */
public class NetBean implements Serializable {
    public CallBackListener callBackListener;
    public HttpBean httpBean;
}
