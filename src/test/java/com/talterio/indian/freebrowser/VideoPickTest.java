/*
 * Drives the video picker activity against three media-store entries. It checks list order and row
 * contents, which screen a tap opens for each key, title search, and the folders tab with its back
 * navigation. It also checks the size formatter. Tests that open the picker build a fresh
 * activity, but the adapter and query flag read here are static fields.
 */
package com.talterio.indian.freebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talterio.indian.freebrowser.videocutter.Video_cutter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import browse.indian.freebrowser.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPickTest {
    /**
     * Values returned by Host.addMedia, compared later with the videofilename extra of the started
     * intent.
     */
    String beach, party, trip;

    @Before
    public void videos() throws Exception {
        // Per the assertions, the fourth argument appears as the duration in seconds and the fifth
        // orders the full list, largest first: party, trip, beach.
        beach = Host.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "beach.mp4", 2, 1000);
        trip = Host.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "trip.mp4", 1, 2000);
        party = Host.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM", "party.mp4", 3, 3000);
    }

    /**
     * The key extra picks the screen a tapped video opens: 0 leads to Convert_to_Music and 1 to
     * Video_cutter, as the tests check.
     */
    Video_SelectionActivity open(int key) {
        Intent intent = new Intent().putExtra("key", key);
        return Robolectric.buildActivity(Video_SelectionActivity.class, intent).setup().get();
    }

    @Test
    public void allVideosNewestFirstAndTapOpensConverter() {
        Video_SelectionActivity activity = open(0);
        ListView list = activity.findViewById(R.id.listview);
        // Reading the adapter before it is set would give null, so the test waits for it.
        Host.waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("party.mp4", ((TextView) first.findViewById(R.id.tv_videoName)).getText().toString());
        assertEquals("00:03", ((TextView) first.findViewById(R.id.fileduration)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.filesize)).getText().toString().startsWith("Size : "));
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Convert_to_Music.class.getName(), next.getComponent().getClassName());
        assertEquals(party, next.getStringExtra("videofilename"));
    }

    @Test
    public void keyOneOpensTheCutter() {
        Video_SelectionActivity activity = open(1);
        ListView list = activity.findViewById(R.id.listview);
        Host.waitUntil(() -> list.getAdapter() != null);
        // Row 2 is the oldest entry, beach, since rows run newest first.
        list.getAdapter().getView(2, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_cutter.class.getName(), next.getComponent().getClassName());
        assertEquals(beach, next.getStringExtra("videofilename"));
    }

    @Test
    public void searchFiltersByTitleAndSkipsTheChangeAfterReturning() {
        Video_SelectionActivity.ignoreQueryChange = false; // as in a new process
        Video_SelectionActivity activity = open(0);
        ListView list = activity.findViewById(R.id.listview);
        Host.waitUntil(() -> list.getAdapter() != null);
        SearchView search = activity.findViewById(R.id.search);
        // PAR matching party shows that the title match ignores case; an empty query brings all
        // three back.
        search.setQuery("PAR", false);
        assertEquals(1, VideoSelectionFragment.videoAdapter.getCount());
        search.setQuery("", false);
        assertEquals(3, VideoSelectionFragment.videoAdapter.getCount());

        // With the flag set, the next query change is skipped and the flag cleared, so trip leaves
        // all three rows while the following tri filters to one.
        Video_SelectionActivity.ignoreQueryChange = true;
        search.setQuery("trip", false);
        assertEquals(3, VideoSelectionFragment.videoAdapter.getCount());
        assertFalse(Video_SelectionActivity.ignoreQueryChange);
        search.setQuery("tri", false);
        assertEquals(1, VideoSelectionFragment.videoAdapter.getCount());
    }

    @Test
    public void foldersWithCountsThenTheirVideosAndBackToFolders() {
        Video_SelectionActivity activity = open(1);
        activity.findViewById(R.id.tab_folders).performClick();
        Host.waitUntil(() -> activity.findViewById(R.id.folder_listview) != null
                && ((ListView) activity.findViewById(R.id.folder_listview)).getAdapter() != null);
        ListView folders = activity.findViewById(R.id.folder_listview);
        // Two folders: DCIM holds party alone and Movies holds beach and trip; DCIM comes first as
        // it holds the newest video.
        assertEquals(2, folders.getAdapter().getCount());
        android.view.View newest = folders.getAdapter().getView(0, null, folders);
        assertEquals("DCIM", ((TextView) newest.findViewById(R.id.folder_name)).getText().toString());
        assertEquals("1", ((TextView) newest.findViewById(R.id.count)).getText().toString());
        assertEquals("2", ((TextView) folders.getAdapter().getView(1, null, folders).findViewById(R.id.count)).getText().toString());

        // Position 1 is Movies; the click fires without a row view, and the flipper moving to
        // child 1 marks the video list as shown.
        folders.performItemClick(null, 1, 1);
        ViewFlipper flipper = activity.findViewById(R.id.fragment_create_gallery_flipper);
        Host.waitUntil(() -> flipper.getDisplayedChild() == 1);
        ListView videos = activity.findViewById(R.id.video_listview);
        assertEquals(2, videos.getAdapter().getCount());
        android.view.View row = videos.getAdapter().getView(0, null, videos);
        // Rows here show the name without its extension.
        assertEquals("beach", ((TextView) row.findViewById(R.id.file_name)).getText().toString());
        assertEquals("00:02", ((TextView) row.findViewById(R.id.duration)).getText().toString());
        videos.performItemClick(row, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_cutter.class.getName(), next.getComponent().getClassName());
        assertEquals(beach, next.getStringExtra("videofilename"));

        // The first back press returns the flipper from the video list to the folders without
        // finishing; only the second one finishes the activity.
        activity.onBackPressed();
        assertEquals(0, flipper.getDisplayedChild());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileSizesInThousands() {
        // Units step by 1000, not 1024; expected strings use String.format with the default
        // locale, so the decimal separator matches the run's locale.
        assertEquals("999 B", VideoSelectionFragment.formatFileSize(999));
        assertEquals(String.format("%.1f kB", 1.5), VideoSelectionFragment.formatFileSize(1500));
        assertEquals(String.format("%.1f MB", 2.0), VideoSelectionFragment.formatFileSize(2_000_000));
    }
}
