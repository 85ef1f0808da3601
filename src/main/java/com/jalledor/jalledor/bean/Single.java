/*
 * Holds one shop product as plain fields, each with a getter and setter that store and return the
 * value unchanged, with no checks or logic.
 */
package com.jalledor.jalledor.bean;

/** 商城商品 */
public class Single {
    private int id;
    private String title;
    private String subTitle;
    private String itemPic;
    /**
     * The two prices are kept side by side; nothing here relates one to the other or rejects a
     * negative value.
     */
    private double memberPrice;
    private double marketPrice;
    /**
     * isOnlie is an int flag, not a boolean, and this class gives no meaning to its values.
     */
    private int isOnlie;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getItemPic() { return itemPic; }
    public void setItemPic(String itemPic) { this.itemPic = itemPic; }
    public double getMemberPrice() { return memberPrice; }
    public void setMemberPrice(double memberPrice) { this.memberPrice = memberPrice; }
    public double getMarketPrice() { return marketPrice; }
    public void setMarketPrice(double marketPrice) { this.marketPrice = marketPrice; }
    public int getIsOnlie() { return isOnlie; }
    public void setIsOnlie(int isOnlie) { this.isOnlie = isOnlie; }
}
