/*
 * Carries one delivery address, made of receiver name, mobile and address text, plus a numeric
 * selection flag, all read and written through plain getters and setters.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 收货地址 */
public class AddressBean implements Serializable {
    private int id;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    /**
     * isSelect is an int, not a boolean, so any value may be stored; nothing here limits it to 0
     * or 1, and an unset object reads 0.
     */
    private int isSelect;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getReceiverName() { return receiverName; }
    public void setReceiverName(String receiverName) { this.receiverName = receiverName; }
    public String getReceiverMobile() { return receiverMobile; }
    public void setReceiverMobile(String receiverMobile) { this.receiverMobile = receiverMobile; }
    public String getReceiverAddress() { return receiverAddress; }
    public void setReceiverAddress(String receiverAddress) { this.receiverAddress = receiverAddress; }
    public int getIsSelect() { return isSelect; }
    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }
}
