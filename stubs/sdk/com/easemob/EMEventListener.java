// Stand-in for Easemob chat SDK 2.x com.easemob.EMEventListener: receives chat events (new messages...).
package com.easemob;

import com.easemob.chat.EMNotifierEvent;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
