/*
 * Plays one audio file as soon as the screen opens and shows only its file name. A single button
 * toggles between pause and play. The player lives exactly as long as the activity and is released
 * in onDestroy.
 */
package com.talterio.indian.freebrowser;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import browse.indian.freebrowser.R;

import java.io.File;

/**
 * Plays the audio file named by the "Result" extra.
 */
public class AudioPlayer extends AppCompatActivity {
    MediaPlayer player;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_player);
        String path = getIntent().getStringExtra("Result");
        ((TextView) findViewById(R.id.audio_name)).setText(new File(path).getName());
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare() is synchronous, so the file is loaded on the main thread before start. A
            // failure in setDataSource, prepare or start only prints the trace and shows a toast.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.error_playing), Toast.LENGTH_LONG).show();
        }
        findViewById(R.id.play_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button serves both actions. isPlaying decides whether this click pauses or
                // resumes.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // After release the player object must not be used again.
        player.release();
        super.onDestroy();
    }
}
