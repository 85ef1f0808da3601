/*
 * Holds one order: its number and creation time, status, payment and delivery type codes, shipping
 * cost and total fee, the receiver's name, mobile and address, the carrier and tracking number
 * text, and the list of OrderItem lines. Nothing here sums the lines, checks status values, or
 * ties totalFee to shippingCost. Being Serializable, it pulls in OrderItem and, through it,
 * Commodity, so each of those must stay Serializable too.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;
import java.util.List;

/** 订单 */
public class Order implements Serializable {
    private int id;
    private String orderNum;
    private long created;
    private int status;
    private int payType;
    private int expressType;
    /**
     * shippingCost is an int while totalFee is a double, so mixing them in arithmetic promotes the
     * int; for example, 10 + 99.5 gives 109.5.
     */
    private int shippingCost;
    private double totalFee;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String logistics;
    private String logisticsNo;
    /**
     * getOrderItemList returns the stored list itself; callers that add or remove lines change
     * this order, and an unset list is null, not empty.
     */
    private List<OrderItem> orderItemList;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getOrderNum() { return orderNum; }
    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public int getExpressType() { return expressType; }
    public void setExpressType(int expressType) { this.expressType = expressType; }
    public int getShippingCost() { return shippingCost; }
    public void setShippingCost(int shippingCost) { this.shippingCost = shippingCost; }
    public double getTotalFee() { return totalFee; }
    public void setTotalFee(double totalFee) { this.totalFee = totalFee; }
    public String getReceiverName() { return receiverName; }
    public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
    public String getReceiverMobile() { return receiverMobile; }
    public void setReceiverMobile(String receiverMobile) { this.receiverMobile = receiverMobile; }
    public String getReceiverAddress() { return receiverAddress; }
    public void setReceiverAddress(String receiverAddress) { this.receiverAddress = receiverAddress; }
    public String getLogistics() { return logistics; }
    public void setLogistics(String logistics) { this.logistics = logistics; }
    public String getLogisticsNo() { return logisticsNo; }
    public void setLogisticsNo(String logisticsNo) { this.logisticsNo = logisticsNo; }
    public List<OrderItem> getOrderItemList() { return orderItemList; }
    public void setOrderItemList(List<OrderItem> orderItemList) { this.orderItemList = orderItemList; }
}
