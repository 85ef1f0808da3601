package com.jalledor.jalledor.bean;

/** 达人/富豪榜中的用户 */
public class Celebrity {
}
