/*
 * Holds one product offered together with another: its code, subtitle, picture address, discount,
 * stock and sales figures, and a list of images, all through plain accessors.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 搭配商品 */
public class WithProductBean {
    private int id;
    private String code;
    private String subTitle;
    private String picUrl;
    /**
     * discount is a double stored as given; nothing here fixes whether it is a rate or an amount.
     */
    private double discount;
    private int quantity;
    private int sales;
    /**
     * images is null until set, and getImages returns the stored list itself, not a copy.
     */
    private List<ProductImageBean> images;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public double getDiscount() { return discount; }
    public void setDiscount(double discount) { this.discount = discount; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getSales() { return sales; }
    public void setSales(int sales) { this.sales = sales; }
    public List<ProductImageBean> getImages() { return images; }
    public void setImages(List<ProductImageBean> images) { this.images = images; }
}
