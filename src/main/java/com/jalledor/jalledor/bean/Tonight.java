package com.jalledor.jalledor.bean;

/** 今晚 */
public class Tonight {
}
