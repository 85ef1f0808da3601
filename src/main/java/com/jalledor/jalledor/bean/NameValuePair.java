/*
 * Holds one name and value string pair, set by the constructor and changeable later through
 * setters; neither is checked for null.
 */
package com.jalledor.jalledor.bean;

/** 签名参数 */
public class NameValuePair {
    private String name;
    private String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
