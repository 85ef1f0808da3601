/*
 * Callback invoked once a login has completed successfully.
 */
package com.jalledor.jalledor.listener;

public interface YuyuLoginListener {
    void onLoginSuccess();
}
