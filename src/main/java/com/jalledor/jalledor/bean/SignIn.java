/*
 * Holds a check-in reply: a message and an int checkinCount, which reads 0 until set and is stored
 * as given.
 */
package com.jalledor.jalledor.bean;

/** 签到结果 */
public class SignIn {
    private String message;
    private int checkinCount;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getCheckinCount() { return checkinCount; }
    public void setCheckinCount(int checkinCount) { this.checkinCount = checkinCount; }
}
