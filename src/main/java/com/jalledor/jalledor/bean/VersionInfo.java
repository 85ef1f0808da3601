/*
 * Holds the newest version as reported by the server, through plain accessors.
 */
package com.jalledor.jalledor.bean;

/** 服务器上的最新版本 */
public class VersionInfo {
    private String updateContent;
    /**
     * versionCode is a String here but an int in Version, so comparing the two needs a parse,
     * which throws on non-numeric text.
     */
    private String versionCode;
    private String versionName;

    public String getUpdateContent() { return updateContent; }
    public void setUpdateContent(String updateContent) { this.updateContent = updateContent; }
    public String getVersionCode() { return versionCode; }
    public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
}
