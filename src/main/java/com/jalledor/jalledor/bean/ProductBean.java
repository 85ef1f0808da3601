/*
 * Describes a product for listings: title, price, sales count, thumbnail and order picture
 * addresses, and a list of image sizes. It is Serializable, and its list element type
 * ProductImageBean is Serializable as well.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;
import java.util.List;

/** 商品 */
public class ProductBean implements Serializable {
    private int id;
    private String title;
    private double price;
    private int sales;
    private String picThumUrl;
    private String picOrderUrl;
    /**
     * imageSizes carries width and high pairs only; the list is null until set, and this class
     * does not link its entries to either picture address.
     */
    private List<ProductImageBean> imageSizes;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public int getSales() { return sales; }
    public void setSales(int sales) { this.sales = sales; }
    public String getPicThumUrl() { return picThumUrl; }
    public void setPicThumUrl(String picThumUrl) { this.picThumUrl = picThumUrl; }
    public String getPicOrderUrl() { return picOrderUrl; }
    public void setPicOrderUrl(String picOrderUrl) { this.picOrderUrl = picOrderUrl; }
    public List<ProductImageBean> getImageSizes() { return imageSizes; }
    public void setImageSizes(List<ProductImageBean> imageSizes) { this.imageSizes = imageSizes; }
}
