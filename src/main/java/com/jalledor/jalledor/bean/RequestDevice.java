/*
 * Describes the calling device in a request through its id, model and OS version strings. Values
 * are stored exactly as set, with no trimming or checks.
 */
package com.jalledor.jalledor.bean;

/** 请求中的设备 */
public class RequestDevice {
    private String deviceId;
    private String deviceModel;
    private String osVersion;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
}
