/*
 * Public-field record of a request's url, JSON body and long type code.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 一次网络请求：地址、JSON、请求类型 */
public class HttpBean implements Serializable {
    public String url;
    public String json;
    public long type;
}
