/*
 * Two public strings, chs and png, pairing a display key with an image name; either may be null.
 */
package com.jalledor.jalledor.bean;

/** 表情：中文名与图片名 */
public class EmotionKeyVal {
    public String chs;
    public String png;
}
