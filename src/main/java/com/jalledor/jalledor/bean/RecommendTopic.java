package com.jalledor.jalledor.bean;

/** 推荐频道 */
public class RecommendTopic {
}
