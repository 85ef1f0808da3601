package com.jalledor.jalledor.bean;

/** 商品评论 */
public class Comment {
}
