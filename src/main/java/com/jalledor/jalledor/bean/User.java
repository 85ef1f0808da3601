/*
 * Holds one user's profile and login fields through plain accessors. A static helper maps the int
 * emotion state to its display text. The class is Serializable, so a User can be carried inside a
 * serialized Topic.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 用户 */
public class User implements Serializable {
    private int id;
    private String name;
    private String avatar;
    private int gender;
    /**
     * birthDay and created are longs with no unit fixed in this class.
     */
    private long birthDay;
    private int emotionState;
    private int isFactor;
    private long created;
    /**
     * config, source, loginCode and loginToken have setters but no getters in this class.
     */
    private String config;
    private String source;
    private String loginCode;
    private String loginPassword;
    private String loginToken;

    /** 情感状态的文字：0 单身、1 热恋、2 已婚 */
    public static String getEmotionState(int state) {
        // Any state other than 0, 1 or 2, including negatives, falls to the default and yields an
        // empty string, never null. For example, getEmotionState(1) returns the second label and
        // getEmotionState(5) returns "".
        switch (state) {
            case 0: return "单身";
            case 1: return "热恋";
            case 2: return "已婚";
            default: return "";
        }
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public long getBirthDay() { return birthDay; }
    public void setBirthDay(long birthDay) { this.birthDay = birthDay; }
    /**
     * Returns the raw int; pass it to the static getEmotionState(int) to get its label.
     */
    public int getEmotionState() { return emotionState; }
    public void setEmotionState(int emotionState) { this.emotionState = emotionState; }
    public int getIsFactor() { return isFactor; }
    public void setIsFactor(int isFactor) { this.isFactor = isFactor; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
    public void setConfig(String config) { this.config = config; }
    public void setSource(String source) { this.source = source; }
    public void setLoginCode(String loginCode) { this.loginCode = loginCode; }
    public String getLoginPassword() { return loginPassword; }
    public void setLoginPassword(String loginPassword) { this.loginPassword = loginPassword; }
    public void setLoginToken(String loginToken) { this.loginToken = loginToken; }
}
