/*
 * Public-field pair of a download's url and name, with no accessors.
 */
package com.jalledor.jalledor.bean;

/** 下载任务 */
public class Download {
    public String url;
    public String name;
}
