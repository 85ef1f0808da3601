/*
 * Wraps only a reply's text, null until setText is called.
 */
package com.jalledor.jalledor.bean;

/** 回复内容 */
public class FavForumReply {
    private String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
