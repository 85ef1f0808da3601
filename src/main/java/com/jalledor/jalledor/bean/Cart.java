/*
 * Models one shopping-cart line: the SKU and quantity bought, a price, a checked flag, the
 * product's title, picture and member price held in the nested Item, and the chosen
 * specifications. Data moves only through getters and setters; nothing here multiplies price by
 * buyNum or keeps price in step with Item.memberPrice.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 购物车中的一行 */
public class Cart {
    private int id;
    private int itemSkuId;
    private int buyNum;
    private double price;
    /**
     * checkItem defaults to false, so a new line reads as unchecked until setCheckItem(true) is
     * called.
     */
    private boolean checkItem;
    private Item item;
    /**
     * getItemSpecifications returns this same list reference, so a caller's changes to it show up
     * in the cart line, and an unset list is null rather than empty.
     */
    private List<ProductSizeColor> itemSpecifications;

    /** 购物车行所指的商品 */
    public static class Item {
        private String title;
        private String itemPic;
        private double memberPrice;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getItemPic() { return itemPic; }
        public void setItemPic(String itemPic) { this.itemPic = itemPic; }
        public double getMemberPrice() { return memberPrice; }
        public void setMemberPrice(double memberPrice) { this.memberPrice = memberPrice; }
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getItemSkuId() { return itemSkuId; }
    public void setItemSkuId(int itemSkuId) { this.itemSkuId = itemSkuId; }
    public int getBuyNum() { return buyNum; }
    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public boolean isCheckItem() { return checkItem; }
    public void setCheckItem(boolean checkItem) { this.checkItem = checkItem; }
    public Item getItem() { return item; }
    public void setItem(Item item) { this.item = item; }
    public List<ProductSizeColor> getItemSpecifications() { return itemSpecifications; }
    public void setItemSpecifications(List<ProductSizeColor> itemSpecifications) { this.itemSpecifications = itemSpecifications; }
}
