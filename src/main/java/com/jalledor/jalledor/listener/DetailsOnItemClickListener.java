/*
 * Callback invoked with the Topic whose list item was clicked.
 */
package com.jalledor.jalledor.listener;

import com.jalledor.jalledor.bean.Topic;

public interface DetailsOnItemClickListener {
    void onItemClick(Topic topic);
}
