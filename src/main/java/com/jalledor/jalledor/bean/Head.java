/*
 * Holds a lone status string from a reply; null until set.
 */
package com.jalledor.jalledor.bean;

/** 只有状态的应答 */
public class Head {
    private String status;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
