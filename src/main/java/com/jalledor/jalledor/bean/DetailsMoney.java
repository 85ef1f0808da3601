/*
 * Holds one wallet record, a double amount, a memo string and a long created value, read and
 * written only through plain accessors with no checks.
 */
package com.jalledor.jalledor.bean;

/** 钱包明细 */
public class DetailsMoney {
    private double amount;
    private String handleMemo;
    private long created;

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getHandleMemo() { return handleMemo; }
    public void setHandleMemo(String handleMemo) { this.handleMemo = handleMemo; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
}
