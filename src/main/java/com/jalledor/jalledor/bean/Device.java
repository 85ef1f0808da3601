/*
 * Stores a device record: its ids, OS text, a numeric type and the owner's user id, with no
 * validation.
 */
package com.jalledor.jalledor.bean;

/** 注册返回的设备 */
public class Device {
    private int id;
    private String deviceId;
    private String mobileOS;
    private int type;
    private int userId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    /**
     * mobileOS has a setter but no getter, so it can be filled in but not read back through this
     * class.
     */
    public void setMobileOS(String mobileOS) { this.mobileOS = mobileOS; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
}
