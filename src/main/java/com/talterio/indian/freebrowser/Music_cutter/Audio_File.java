/*
 * Lists the device's music tracks, filters them by search text and opens Audio_Cutter for a tapped
 * track. On every resume LoadAudioTask queries the external audio store in the background and
 * refills three parallel lists of titles, file paths and durations that stay index-aligned. Back
 * on the main thread it wraps them in a new AudioListAdapter. Search text goes to the adapter's
 * SongFilter, created on first use. An interstitial is offered once per creation through AdHelper.
 */
package com.talterio.indian.freebrowser.Music_cutter;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class Audio_File extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private AudioListAdapter adapter;
    private LoadAudioTask loadTask;
    private ListView trackList;
    private boolean isLoading;
    private ArrayList<String> titles;
    private ArrayList<String> filePaths;
    private ArrayList<String> durations;
    private SearchView searchView;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (up) arrow closes this screen instead of navigating to a parent.
                if (item.getItemId() == android.R.id.home)
                    finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_audio_cutter);
        isLoading = false;
        trackList = (ListView) findViewById(R.id.track_list);
        searchView = (SearchView) findViewById(R.id.search_bar);
        titles = new ArrayList<>();
        filePaths = new ArrayList<>();
        durations = new ArrayList<>();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_hint));
        AdHelper.showInterstitial();

    }

    public void onResume() {
        super.onResume();

        // A new scan runs on every resume and refills the title, path and duration lists.
        loadTask = new LoadAudioTask();
        loadTask.execute();
        trackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Audio_File.this.onItemClick(position);
            }
        });
    }

    // Opens the cutter for the selected track.
    final void onItemClick(int index) {
        Audio_File ctx = this;
        // The title at this position in the adapter's songTitles list is what is sent under the
        // "url" extra key.
        String title = this.adapter.songTitles.get(index);
        this.adapter.songArtists.get(index);
        try {
            Intent intent = new Intent(ctx, Audio_Cutter.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", title);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            // Launch failures are ignored.
        }
    }

    public boolean onQueryTextChange(String query) {
        try {
            AudioListAdapter currentAdapter = this.adapter;
            // Before the first non-empty scan sets adapter, this line throws and the catch only
            // prints it, so typing has no effect until tracks are listed.
            if (currentAdapter.songFilter == null) {
                currentAdapter.songFilter = currentAdapter.new SongFilter((byte) 0);
            }
            currentAdapter.songFilter.filter(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    final class LoadAudioTask extends AsyncTask {
        private LoadAudioTask() {

        }

        LoadAudioTask(byte b) {
            this();
        }

        @Override
        protected final Object doInBackground(Object... objs) {
            String[] projection = new String[]{"_id", "artist", "title", "_data", "_display_name", "duration"};
            // Clearing first keeps the three lists the same length and stops repeated resumes from
            // appending duplicates.
            titles.clear();
            filePaths.clear();
            durations.clear();
            if (Audio_File.this != null) {
                // Only rows with is_music non-zero are returned, sorted by title; a null cursor
                // leaves all three lists empty.
                Cursor cursor = Audio_File.this.getContentResolver().query((MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), projection, "is_music != 0", null, "title");
                List<String> rows = new ArrayList<String>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // The getString indices follow the projection order (2 title, 3 _data, 5
                        // duration), so reordering the projection would change which values land
                        // in each list.
                        rows.add(cursor.getString(0) + "||" + cursor.getString(1) + "||" + cursor.getString(2) + "||" + cursor.getString(3) + "||" + cursor.getString(4) + "||" + cursor.getString(5));
                        titles.add(cursor.getString(2));
                        filePaths.add(cursor.getString(3));
                        durations.add(cursor.getString(5));
                    }
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                // With no tracks found the list view keeps whatever adapter it had, and adapter
                // stays as before.
                if (titles.size() > 0) {
                    adapter = new AudioListAdapter(Audio_File.this, Audio_File.this, titles, filePaths, durations);
                    trackList.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
