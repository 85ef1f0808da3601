/*
 * Holds a single url string with getter and setter; null until set.
 */
package com.jalledor.jalledor.bean;

/** 上传后的文件 */
public class FileInfo {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
