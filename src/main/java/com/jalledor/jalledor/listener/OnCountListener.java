/*
 * Callback reporting a changed integer count to its listener.
 */
package com.jalledor.jalledor.listener;

public interface OnCountListener {
    void onCountChanged(int count);
}
