/*
 * Public-field album record: name, path, a cover Image and its image list.
 */
package com.jalledor.jalledor.bean;

import java.util.List;

/** 图片选择器的相册 */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
}
