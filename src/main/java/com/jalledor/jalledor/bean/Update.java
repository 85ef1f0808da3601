/*
 * Carries the values that confirm an order: a long id and three int options (expressType, payType
 * and isIntegral), stored without checks.
 */
package com.jalledor.jalledor.bean;

/** 确认订单的参数 */
public class Update {
    /**
     * id is a long here, unlike the int ids of the other beans in this package.
     */
    private long id;
    private int expressType;
    private int payType;
    private int isIntegral;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getExpressType() { return expressType; }
    public void setExpressType(int expressType) { this.expressType = expressType; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public int getIsIntegral() { return isIntegral; }
    public void setIsIntegral(int isIntegral) { this.isIntegral = isIntegral; }
}
