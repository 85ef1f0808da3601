/*
 * Holds a single int id, 0 until set; Serializable.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 下单结果 */
public class OrderPay implements Serializable {
    private int id;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
