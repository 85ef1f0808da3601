/*
 * Holds one system message: an id, title, body text, an int status and a creation time as a long,
 * all through plain accessors. It is Serializable, so it can be written out whole.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 系统消息 */
public class SystemMessage implements Serializable {
    private int id;
    private String title;
    private String content;
    private int status;
    /**
     * created is a long with no unit fixed here, and the class never sets or converts it.
     */
    private long created;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getCreated() { return created; }
    public void setCreated(long created) { this.created = created; }
}
