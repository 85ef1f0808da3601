/*
 * Holds a single label name for a user. It is Serializable, so it can travel inside a serialized
 * Topic's label list.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 用户标签 */
public class UserLable implements Serializable {
    private String lableName;

    public String getLableName() { return lableName; }
    public void setLableName(String lableName) { this.lableName = lableName; }
}
