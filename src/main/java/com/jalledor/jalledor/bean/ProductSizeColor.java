/*
 * One specification option as an id and a value string; Serializable, so the Commodity and
 * OrderItem lists holding it can serialize.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 商品规格（颜色/尺码） */
public class ProductSizeColor implements Serializable {
    private int id;
    private String value;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
