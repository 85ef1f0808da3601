/*
 * Public fields describing the locally recorded version, read and written directly with no
 * accessors.
 */
package com.jalledor.jalledor.bean;

/** 本地记录的版本 */
public class Version {
    public int versionCode;
    public String versionName;
    public String flavors;
    public boolean shielding;
}
