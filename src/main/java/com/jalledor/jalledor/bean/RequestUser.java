/*
 * Carries the user fields a login or registration request may send: username, password, nickname,
 * phone, email, avatar and an int gender code, all through plain accessors.
 */
package com.jalledor.jalledor.bean;

/** 请求中的用户 */
public class RequestUser {
    private String username;
    private String password;
    private String nickname;
    private String phone;
    private String email;
    /**
     * gender is an int code with no range check here; an unset object reads 0, and any int passed
     * to setGender is kept as is.
     */
    private int gender;
    private String avatar;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
