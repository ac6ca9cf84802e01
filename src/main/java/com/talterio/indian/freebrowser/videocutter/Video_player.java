/*
 * Plays one video full screen in a VideoView built in code, with playback controls.
 */
package com.talterio.indian.freebrowser.videocutter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video named by "videofilename".
 */
public class Video_player extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
        videoView.setMediaController(new MediaController(this));
        videoView.requestFocus();
        // Requested before preparing ends; VideoView starts playing once the file is ready.
        videoView.start();
    }
}
