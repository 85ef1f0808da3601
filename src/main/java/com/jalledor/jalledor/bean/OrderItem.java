/*
 * Represents one line of an order: the SKU and quantity bought, a double price, the Commodity
 * itself and the chosen specification values.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;
import java.util.List;

/** 订单中的一行 */
public class OrderItem implements Serializable {
    private int id;
    private int itemSkuId;
    private int buyNum;
    /**
     * price is stored as given; this class never multiplies it by buyNum, so a line total is left
     * to the caller, for example 2 × 19.9 = 39.8.
     */
    private double price;
    private Commodity item;
    private List<ProductSizeColor> itemSpecifications;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getItemSkuId() { return itemSkuId; }
    public void setItemSkuId(int itemSkuId) { this.itemSkuId = itemSkuId; }
    public int getBuyNum() { return buyNum; }
    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public Commodity getItem() { return item; }
    public void setItem(Commodity item) { this.item = item; }
    public List<ProductSizeColor> getItemSpecifications() { return itemSpecifications; }
    public void setItemSpecifications(List<ProductSizeColor> itemSpecifications) { this.itemSpecifications = itemSpecifications; }
}
