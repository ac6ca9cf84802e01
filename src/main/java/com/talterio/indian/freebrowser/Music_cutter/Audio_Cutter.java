/*
 * Cuts an audio file found by its title. onCreate looks the title up in the media store for the
 * file path and duration, hides the video view and hands both to setUpRange with the cut label.
 * outputPath picks a fresh numbered file in the cut audio folder, and onCut opens AudioPlayer on
 * the result.
 */
package com.talterio.indian.freebrowser.Music_cutter;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.AudioPlayer;
import com.talterio.indian.freebrowser.CutterActivity;

import java.io.File;

/**
 * Cuts the song whose title comes under "url" into the cut audio folder.
 */
public class Audio_Cutter extends CutterActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cutter);
        findViewById(R.id.cut_video).setVisibility(View.GONE);
        String title = getIntent().getStringExtra("url");
        String path = null;
        int durationMs = 0;
        // Matches the exact title; when several songs share it, the first row returned wins.
        // try-with-resources closes the cursor and skips a null one.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "duration"}, "title = ?", new String[]{title}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                durationMs = cursor.getInt(1);
            }
        }
        // No match or no cursor leaves path null, and the screen closes with a toast.
        if (path == null) {
            Toast.makeText(this, getString(R.string.song_not_found), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.cut_title)).setText(title);
        setUpRange(path, durationMs, R.string.cut);
    }

    /** Numbers the cuts of one song so that no earlier cut is overwritten. */
    @Override
    protected String outputPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), "audio_video/cut audio");
        folder.mkdirs();
        String name = new File(inputPath).getName();
        int dot = name.lastIndexOf('.');
        // A leading dot or no dot keeps the whole name and uses .mp3; "song.m4a" gives
        // song_cut0.m4a, or song_cut1.m4a if that already exists.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : ".mp3";
        File output;
        for (int i = 0; (output = new File(folder, base + "_cut" + i + extension)).exists(); i++) {
        }
        return output.getPath();
    }

    @Override
    protected void onCut(String outputPath) {
        startActivity(new Intent(this, AudioPlayer.class).putExtra("Result", outputPath));
    }
}
