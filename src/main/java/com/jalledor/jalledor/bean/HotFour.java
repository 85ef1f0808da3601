package com.jalledor.jalledor.bean;

/** 热门频道 */
public class HotFour {
}
