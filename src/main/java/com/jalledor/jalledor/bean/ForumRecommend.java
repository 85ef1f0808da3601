package com.jalledor.jalledor.bean;

/** 论坛推荐 */
public class ForumRecommend {
}
