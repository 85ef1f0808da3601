/*
 * Generic reply envelope; T fixes data's type per use, and total defaults to 0.
 */
package com.jalledor.jalledor.bean;

/** 应答：code、msg、数据与总数 */
public class ResponseInfo<T> {
    public int code;
    public String msg;
    public T data;
    public int total;
}
