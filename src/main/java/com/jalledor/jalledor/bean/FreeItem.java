/*
 * Holds the product behind a free-trial offer: title, thumbnail and order picture addresses, and
 * two double prices. FreeFetchItem holds it, so it must stay Serializable for FreeFetchItem to
 * serialize.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 免费试用的商品 */
public class FreeItem implements Serializable {
    private String title;
    private String picThumUrl;
    private String picOrderUrl;
    private double price;
    /**
     * price and marketPrice are independent doubles; nothing here compares them or keeps one below
     * the other.
     */
    private double marketPrice;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPicThumUrl() { return picThumUrl; }
    public void setPicThumUrl(String picThumUrl) { this.picThumUrl = picThumUrl; }
    public String getPicOrderUrl() { return picOrderUrl; }
    public void setPicOrderUrl(String picOrderUrl) { this.picOrderUrl = picOrderUrl; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public double getMarketPrice() { return marketPrice; }
    public void setMarketPrice(double marketPrice) { this.marketPrice = marketPrice; }
}
