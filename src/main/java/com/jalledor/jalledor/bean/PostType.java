/*
 * Holds only a channel type's name string, null until set.
 */
package com.jalledor.jalledor.bean;

/** 频道类型 */
public class PostType {
    private String typeName;

    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
}
