/*
 * Public-field picture entry: file path, name and a long time, all set together by the one
 * constructor.
 */
package com.jalledor.jalledor.bean;

/** 图片选择器的图片 */
public class Image {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
