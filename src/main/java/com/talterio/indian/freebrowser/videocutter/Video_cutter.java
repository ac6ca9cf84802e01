/*
 * Trims a video: it shows the file's name, plays it in the screen's video view with controls,
 * reads its length and passes path and length to setUpRange with the trim label. The output name
 * comes from TrimPaths.nextTrimPath, and after the cut Video_player opens on the new file.
 */
package com.talterio.indian.freebrowser.videocutter;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.CutterActivity;
import com.talterio.indian.freebrowser.TrimPaths;

import java.io.File;

/**
 * Trims the video named by "videofilename" into the trim folder.
 */
public class Video_cutter extends CutterActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cutter);
        // The extra must be set; new File throws on a null path.
        String path = getIntent().getStringExtra("videofilename");
        ((TextView) findViewById(R.id.cut_title)).setText(new File(path).getName());
        VideoView videoView = (VideoView) findViewById(R.id.cut_video);
        videoView.setVideoPath(path);
        videoView.setMediaController(new MediaController(this));
        int durationMs;
        try {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            metaRetriever.setDataSource(path);
            // A missing duration tag makes parseInt throw, as does an unreadable file in
            // setDataSource; either way the screen closes with a toast.
            durationMs = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.error_playing), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setUpRange(path, durationMs, R.string.trim);
    }

    @Override
    protected String outputPath() {
        return TrimPaths.nextTrimPath(inputPath);
    }

    @Override
    protected void onCut(String outputPath) {
        startActivity(new Intent(this, Video_player.class).putExtra("videofilename", outputPath));
    }
}
