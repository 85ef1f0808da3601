/*
 * Wraps a single image address string, null until setImageUrl is called.
 */
package com.jalledor.jalledor.bean;

/** 广告 */
public class Advertise {
    private String imageUrl;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
