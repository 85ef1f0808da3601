/*
 * Holds one chat partner's row: name, avatar, an int gender, the latest message text, its time as
 * a long and a count, all through plain accessors with no checks.
 */
package com.jalledor.jalledor.bean;

/** 聊天用户 */
public class UserNews {
    private String name;
    private String avatar;
    private int gender;
    private String news;
    private long time;
    /**
     * count is a plain int; no lower bound or reset is enforced here.
     */
    private int count;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getNews() { return news; }
    public void setNews(String news) { this.news = news; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
