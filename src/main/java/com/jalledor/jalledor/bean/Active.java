/*
 * Holds an activity picture's address and its pixel width and high, through plain accessors with
 * no checks; unset ints read 0.
 */
package com.jalledor.jalledor.bean;

/** 活动 */
public class Active {
    private int width;
    private int high;
    private String picUrl;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHigh() { return high; }
    public void setHigh(int high) { this.high = high; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
}
