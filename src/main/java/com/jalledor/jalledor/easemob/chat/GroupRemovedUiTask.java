package com.jalledor.jalledor.easemob.chat;

/**
 * Keeps a reference to a group listener; its run() method performs no action.
 */
class GroupRemovedUiTask implements Runnable {

        final EAChatActivity.GroupListener listener;

    GroupRemovedUiTask(EAChatActivity.GroupListener listener) {
        this.listener = listener;
    }

    public void run() {
            // 进行相应ui操作，如需要，则在相应的回调中来处理就OK
    }
}
