/*
 * Gathers data for a product detail view: the product, an Active, colour and size lists, and
 * related products.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 商品详情 */
public class ProductDetailBean {
    private ProductBean product;
    private Active active;
    private List<ProductSizeColor> colorList;
    private List<ProductSizeColor> sizeList;
    private List<WithProductBean> withProducts;

    public ProductBean getProduct() { return product; }
    public void setProduct(ProductBean product) { this.product = product; }
    /**
     * Only product has a getter; active, colorList, sizeList and withProducts can be set but not
     * read back through this class.
     */
    public void setActive(Active active) { this.active = active; }
    public void setColorList(List<ProductSizeColor> colorList) { this.colorList = colorList; }
    public void setSizeList(List<ProductSizeColor> sizeList) { this.sizeList = sizeList; }
    public void setWithProducts(List<WithProductBean> withProducts) { this.withProducts = withProducts; }
}
