/*
 * Callback asking the implementer to load the next page of data.
 */
package com.jalledor.jalledor.listener;

public interface OnLoadNextListener {
    void onLoadNext();
}
