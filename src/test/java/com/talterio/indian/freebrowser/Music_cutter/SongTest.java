/*
 * Tests the song list Audio_File and the cutting screen Audio_Cutter, using songs that Host adds
 * to MediaStore. The list is filled by a background scan, so the tests wait for its adapter. They
 * check that going back to the screen scans again without duplicates, that songs are sorted by
 * title with the length shown as mm:ss, and that a search ignores case. A tap on a filtered row
 * must pass that song's title as "url" to Audio_Cutter. Audio_Cutter finds the song by title, cuts
 * the chosen range into audio_video/cut audio and opens AudioPlayer on the result. An unknown
 * title makes it show a toast and close.
 */
package com.talterio.indian.freebrowser.Music_cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talterio.indian.freebrowser.AudioPlayer;
import com.talterio.indian.freebrowser.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import browse.indian.freebrowser.R;

@RunWith(RobolectricTestRunner.class)
public class SongTest {

    @Test
    public void songsByTitleAndASearchKeepsTheTapOnTheRightSong() throws Exception {
        Host.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "waves.mp3", 2, 1000);
        // 65 seconds is long enough to show minutes: 65 s appears as "01:05".
        Host.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "birds.mp3", 65, 2000);
        ActivityController<Audio_File> controller = Robolectric.buildActivity(Audio_File.class).setup();
        Audio_File songs = controller.get();
        ListView list = songs.findViewById(R.id.track_list);
        Host.waitUntil(() -> list.getAdapter() != null);
        // Coming back to the screen scans again without listing a song twice.
        android.widget.ListAdapter firstScan = list.getAdapter();
        // pause and resume start a new scan. The wait is for a new adapter object, because the
        // count alone would already be 2.
        controller.pause().resume();
        Host.waitUntil(() -> list.getAdapter() != firstScan);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View first = list.getAdapter().getView(0, null, list);
        // birds sorts before waves by title, even though it was added second.
        assertTrue(((TextView) first.findViewById(R.id.name)).getText().toString().startsWith("birds"));
        assertEquals("01:05", ((TextView) first.findViewById(R.id.info)).getText().toString());

        ((SearchView) songs.findViewById(R.id.search_bar)).setQuery("WAV", false);
        Host.waitUntil(() -> list.getAdapter().getCount() == 1);
        // Position 0 held birds before filtering. The started intent must name waves, so the tap
        // goes through the filtered data.
        list.performItemClick(null, 0, 0);
        Intent cutter = shadowOf(songs).getNextStartedActivity();
        assertEquals(Audio_Cutter.class.getName(), cutter.getComponent().getClassName());
        assertTrue(cutter.getStringExtra("url").startsWith("waves"));
    }

    @Test
    public void upIsShownAndClosesTheList() {
        Audio_File songs = Robolectric.buildActivity(Audio_File.class).setup().get();
        assertTrue((songs.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(songs).clickMenuItem(android.R.id.home);
        assertTrue(songs.isFinishing());
    }

    @Test
    public void cutsLeaveNewFilesOfTheChosenLength() throws Exception {
        Host.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "rain.mp3", 3, 1000);
        String title;
        // The title is read back from the provider instead of being taken from the file name.
        try (android.database.Cursor row = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title"}, null, null, null)) {
            row.moveToFirst();
            title = row.getString(0);
        }
        Audio_Cutter cutter = Robolectric.buildActivity(Audio_Cutter.class, new Intent().putExtra("url", title)).setup().get();
        assertEquals(title, ((TextView) cutter.findViewById(R.id.cut_title)).getText().toString());
        ((SeekBar) cutter.findViewById(R.id.start_seek)).setProgress(500);
        ((SeekBar) cutter.findViewById(R.id.end_seek)).setProgress(1500);
        // A cut from 500 to 1500 ms should give 1.0 s, with up to 0.2 s of error allowed in the
        // check below.
        String first = cut(cutter);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "audio_video/cut audio").getPath(), new File(first).getParent());
        assertEquals(1.0, Host.seconds(first), 0.2);
        // A second cut over the same range gets a new path, so the earlier output is not
        // overwritten.
        assertNotEquals(first, cut(cutter));
    }

    /**
     * Waits because the cut runs in the background, then returns the path AudioPlayer was opened
     * on.
     */
    static String cut(Audio_Cutter cutter) {
        cutter.findViewById(R.id.cut_button).performClick();
        Host.waitUntil(() -> shadowOf(cutter).peekNextStartedActivity() != null);
        Intent player = shadowOf(cutter).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), player.getComponent().getClassName());
        return player.getStringExtra("Result");
    }

    @Test
    public void anUnknownTitleIsTold() {
        // No song has this title, so the screen shows a toast and finishes during setup.
        Audio_Cutter cutter = Robolectric.buildActivity(Audio_Cutter.class, new Intent().putExtra("url", "no such song")).setup().get();
        assertEquals(cutter.getString(R.string.song_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(cutter.isFinishing());
    }
}
