/*
 * List entry holding a title, a Single, or both; nothing here stops both, or neither, from being
 * set.
 */
package com.jalledor.jalledor.bean;

/** 商城列表项：标题或商品 */
public class ShopObj {
    private String title;
    private Single singles;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Single getSingles() { return singles; }
    public void setSingles(Single singles) { this.singles = singles; }
}
