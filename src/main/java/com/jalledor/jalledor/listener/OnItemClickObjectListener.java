/*
 * Item click callback carrying an object together with a ForumComment.
 */
package com.jalledor.jalledor.listener;

import com.jalledor.jalledor.bean.ForumComment;

public interface OnItemClickObjectListener {
    void onItemClick(Object object, ForumComment comment);
}
