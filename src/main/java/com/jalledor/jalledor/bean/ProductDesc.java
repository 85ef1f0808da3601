/*
 * Wraps a list of ProductContent pieces; the getter returns that same list reference.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 商品描述 */
public class ProductDesc {
    private List<ProductContent> contents;

    public List<ProductContent> getContents() { return contents; }
    public void setContents(List<ProductContent> contents) { this.contents = contents; }
}
