package com.jalledor.jalledor.bean;

/** 服务器上的最新版本 */
public class VersionInfo {
    private String downloadUrl;
    private String checksum;
    private String packageName;

    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getChecksum() { return checksum; }
    public void setChecksum(String checksum) { this.checksum = checksum; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
}
