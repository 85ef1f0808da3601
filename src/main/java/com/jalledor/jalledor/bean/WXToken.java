package com.jalledor.jalledor.bean;

/** 微信授权应答 */
public class WXToken {
}
