/*
 * Video click callback with channel, item, list position and video URL.
 */
package com.jalledor.jalledor.listener;

public interface VideoClickListener {
    void onVideoClick(int channelId, int itemId, int position, Object videoUrl);
}
