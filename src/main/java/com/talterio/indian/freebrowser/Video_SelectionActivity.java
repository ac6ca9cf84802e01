package com.talterio.indian.freebrowser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SearchView;

import browse.indian.freebrowser.R;

/**
 * Picks a video, from all videos or by folder. The "key" extra of its intent (0 to audio, 1
 * cutter) is read by its fragments.
 */
public class Video_SelectionActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /** Set when returning from the converter: the query change that follows is skipped once. */
    public static boolean ignoreQueryChange;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_selection);
        ((SearchView) findViewById(R.id.search)).setOnQueryTextListener(this);
        findViewById(R.id.tab_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new VideoSelectionFragment());
            }
        });
        findViewById(R.id.tab_folders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new ExtractVideoList());
            }
        });
        if (bundle == null) {
            show(new VideoSelectionFragment());
        }
    }

    final void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (ignoreQueryChange) {
            ignoreQueryChange = false;
            return true;
        }
        if (VideoSelectionFragment.videoAdapter != null) {
            VideoSelectionFragment.videoAdapter.setVideos(VideoListAdapter.filterByName(VideoSelectionFragment.videoList, query));
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /** Back from a folder's videos returns to the folder list. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ExtractVideoList
                && ExtractVideoList.isVideosLoaded()) {
            ExtractVideoList.showFolderList();
            return;
        }
        super.onBackPressed();
    }
}
