/*
 * Home screen wiring: each of six buttons either starts another screen or swaps a list fragment
 * into R.id.container. The two video buttons both start Video_SelectionActivity and differ only by
 * the "key" extra, the audio cutter button starts Audio_File, and the three list buttons go
 * through showList. Back handling is shared between the list back stack and a one-time rate
 * prompt.
 */
package com.talterio.indian.freebrowser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.Music_cutter.Audio_File;

/**
 * Home screen: opens each job, and shows the lists of made files in its container.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Lives only in this instance and is not saved to the bundle, so a recreated activity can
     * offer the prompt again.
     */
    private boolean ratePrompted;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.video_to_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVideos(0);
            }
        });
        findViewById(R.id.video_cutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVideos(1);
            }
        });
        findViewById(R.id.audio_cutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Audio_File.class));
            }
        });
        findViewById(R.id.trimmed_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showList(new FileFragment());
            }
        });
        findViewById(R.id.extracted_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showList(new DocumentListFragment());
            }
        });
        findViewById(R.id.cut_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showList(new PdfListFragment());
            }
        });
    }

    // key 0 picks a video to convert to audio, key 1 a video to cut.
    final void openVideos(int key) {
        startActivity(new Intent(this, Video_SelectionActivity.class).putExtra("key", key));
    }

    final void showList(Fragment fragment) {
        // Each call replaces the shown list and pushes one back stack entry, so opening three
        // lists in turn takes three Back presses to get home.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * Back first closes a shown list. Then, until the user has rated, it offers the rate prompt
     * once; the next Back leaves.
     */
    @Override
    public void onBackPressed() {
        // Prompt only when no list is open, it was not yet offered here and the user has not
        // rated; for example the first Back on the bare home screen shows the prompt and the
        // second leaves.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !ratePrompted && !MyApplicationclass.isCheck()) {
            ratePrompted = true;
            AdHelper.showRateDialog(this);
            return;
        }
        super.onBackPressed();
    }
}
