/*
 * One piece of rich product detail: a numeric type, a sort key and a text value. This class does
 * not itself order entries by sort.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 商品图文详情的一项 */
public class ProductContent implements Serializable {
    private int type;
    private int sort;
    private String text;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
