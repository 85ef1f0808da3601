/*
 * Describes one free-trial offer and the user's state in it: the linked item id and FreeItem, a
 * picture with width and high, state and count numbers, apply status, start, end and creation
 * times, and the user's delivery address. Equality and hashing are keyed on id alone, so
 * collections treat two instances with the same id as one offer. Every field is a primitive, a
 * String, or a Serializable bean (FreeItem, AddressBean).
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 免费试用项 */
public class FreeFetchItem implements Serializable {
    private int id;
    private int itemId;
    private FreeItem item;
    private String picUrl;
    private int width;
    private int high;
    private int fetchState;
    private int activeNum;
    private int totalUser;
    private int total;
    private int applyStatus;
    private long startDate;
    private long endDate;
    private long created;
    private AddressBean userAdrss;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getItemId() { return itemId; }
    public void setItemId(int itemId) { this.itemId = itemId; }
    public FreeItem getItem() { return item; }
    public void setItem(FreeItem item) { this.item = item; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHigh() { return high; }
    public void setHigh(int high) { this.high = high; }
    public int getFetchState() { return fetchState; }
    public void setFetchState(int fetchState) { this.fetchState = fetchState; }
    public int getActiveNum() { return activeNum; }
    public void setActiveNum(int activeNum) { this.activeNum = activeNum; }
    public int getTotalUser() { return totalUser; }
    public void setTotalUser(int totalUser) { this.totalUser = totalUser; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public int getApplyStatus() { return applyStatus; }
    public void setApplyStatus(int applyStatus) { this.applyStatus = applyStatus; }
    public long getStartDate() { return startDate; }
    public void setStartDate(long startDate) { this.startDate = startDate; }
    public long getEndDate() { return endDate; }
    public void setEndDate(long endDate) { this.endDate = endDate; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
    /**
     * Compares only id: two offers with id 7 are equal even if picUrl or fetchState differ, and
     * null or any non-FreeFetchItem gives false.
     */
    @Override public boolean equals(Object o) { return o instanceof FreeFetchItem && ((FreeFetchItem) o).id == id; }
    /**
     * Returning id keeps hashCode consistent with equals; a HashSet that already holds an offer
     * with id 7 rejects another with id 7 and keeps the first.
     */
    @Override public int hashCode() { return id; }
    public AddressBean getUserAdrss() { return userAdrss; }
    public void setUserAdrss(AddressBean userAdrss) { this.userAdrss = userAdrss; }
}
