// Stand-in for Easemob chat SDK 2.x com.easemob.EMConnectionListener: told when the chat connection comes and goes.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
