/*
 * Groups a category name with its list of Single items; the getter returns that same list, so
 * edits show through.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 商城分类及其商品 */
public class Shop {
    private String catName;
    private List<Single> itemList;

    public String getCatName() { return catName; }
    public void setCatName(String catName) { this.catName = catName; }
    public List<Single> getItemList() { return itemList; }
    public void setItemList(List<Single> itemList) { this.itemList = itemList; }
}
