/*
 * Describes one product as used by orders and detail views: title, picture, member price, a
 * favourite flag, and lists of specifications, colours and rich content pieces. OrderItem holds
 * it, so it must stay Serializable for OrderItem and Order to serialize.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;
import java.util.List;

/** 商品（订单、详情） */
public class Commodity implements Serializable {
    private int id;
    private String title;
    private String itemPic;
    private double memberPrice;
    private boolean favoriteItem;
    /**
     * itemSpecifications and colorList share the ProductSizeColor type, each entry an id and a
     * value; lists that were never set stay null, not empty.
     */
    private List<ProductSizeColor> itemSpecifications;
    private List<ProductSizeColor> colorList;
    private List<ProductContent> contents;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getItemPic() { return itemPic; }
    public void setItemPic(String itemPic) { this.itemPic = itemPic; }
    public double getMemberPrice() { return memberPrice; }
    public void setMemberPrice(double memberPrice) { this.memberPrice = memberPrice; }
    public boolean isFavoriteItem() { return favoriteItem; }
    public void setFavoriteItem(boolean favoriteItem) { this.favoriteItem = favoriteItem; }
    public List<ProductSizeColor> getItemSpecifications() { return itemSpecifications; }
    public void setItemSpecifications(List<ProductSizeColor> itemSpecifications) { this.itemSpecifications = itemSpecifications; }
    public List<ProductSizeColor> getColorList() { return colorList; }
    public void setColorList(List<ProductSizeColor> colorList) { this.colorList = colorList; }
    public List<ProductContent> getContents() { return contents; }
    public void setContents(List<ProductContent> contents) { this.contents = contents; }
}
