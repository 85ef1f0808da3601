/*
 * Holds an image's width and high as plain ints, both 0 until set; nothing checks that they are
 * positive.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 图片宽高 */
public class ProductImageBean implements Serializable {
    private int width;
    private int high;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHigh() { return high; }
    public void setHigh(int high) { this.high = high; }
}
