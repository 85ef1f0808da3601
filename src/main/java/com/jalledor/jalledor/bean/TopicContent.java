/*
 * One segment of a post body: type names the kind of segment, content holds its text or media
 * address, and the image size is kept alongside.
 */
package com.jalledor.jalledor.bean;

import java.io.Serializable;

/** 帖子内容的一段：text、img 或 mp4 */
public class TopicContent implements Serializable {
    private String type;
    private String content;
    /**
     * Width and height stay 0 unless set, and nothing here ties them to the type field.
     */
    private int imgWidth;
    private int imgHeight;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getImgWidth() { return imgWidth; }
    public void setImgWidth(int imgWidth) { this.imgWidth = imgWidth; }
    public int getImgHeight() { return imgHeight; }
    public void setImgHeight(int imgHeight) { this.imgHeight = imgHeight; }
}
