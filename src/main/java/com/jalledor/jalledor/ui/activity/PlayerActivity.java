/*
 * Full-screen VideoView that plays the launching intent's data URI with standard media controls.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * @explain 视频播放: 播放 intent 的 uri
 */
public class PlayerActivity extends Activity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(getIntent().getData());
		// start before preparation is queued by VideoView and plays once the video is ready.
		videoView.start();
	}
}
