/*
 * One tracking step: a datetime kept as unparsed text and a remark string, both null until set.
 */
package com.jalledor.jalledor.bean;

/** 物流跟踪的一条 */
public class LogisticsItem {
    private String datetime;
    private String remark;

    public String getDatetime() { return datetime; }
    public void setDatetime(String datetime) { this.datetime = datetime; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
