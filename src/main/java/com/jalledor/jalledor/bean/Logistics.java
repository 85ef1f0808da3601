/*
 * Holds shipment tracking: the company name and code, a status number, and a list of LogisticsItem
 * steps.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 物流信息 */
public class Logistics {
    private String com;
    private String company;
    private String no;
    private int status;
    private List<LogisticsItem> list;

    /**
     * com has a setter but no getter, so it can be filled in but not read back through this class.
     */
    public void setCom(String com) { this.com = com; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getNo() { return no; }
    public void setNo(String no) { this.no = no; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public List<LogisticsItem> getList() { return list; }
    public void setList(List<LogisticsItem> list) { this.list = list; }
}
