package com.jalledor.jalledor.bean;

/** 商品分类 */
public class ProductTypeBean {
}
