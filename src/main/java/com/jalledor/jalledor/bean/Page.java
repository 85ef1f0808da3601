/*
 * Paging holder whose two ints default to 0, so an unset Page reads page 0 with size 0.
 */
package com.jalledor.jalledor.bean;

/** 分页：pageNum 为页码（从 1 起），pageSize 为每页条数 */
public class Page {
    private int pageNum;
    private int pageSize;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
