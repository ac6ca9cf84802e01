/*
 * Checks under Robolectric that AudioPlayer, opened on a path given as the "Result" extra, shows
 * that file's name, starts playing on its own, pauses when play/pause is clicked and releases its
 * MediaPlayer when the activity is destroyed. Host makes the real two-second tone file and its
 * media row.
 */
package com.talterio.indian.freebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import browse.indian.freebrowser.R;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void playsTheResultPausesAndReleases() throws Exception {
        String song = Host.addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "tune.mp3", 2, 1000);
        // The shadow player accepts only data sources that have registered info: here 2000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<AudioPlayer> controller = Robolectric.buildActivity(AudioPlayer.class, new Intent().putExtra("Result", song)).setup();
        AudioPlayer player = controller.get();
        assertEquals(new File(song).getName(), ((TextView) player.findViewById(R.id.audio_name)).getText().toString());
        assertTrue(player.player.isPlaying());
        // A click while playing must pause.
        player.findViewById(R.id.play_pause).performClick();
        assertFalse(player.player.isPlaying());
        controller.destroy();
        // END is the state a MediaPlayer reaches after release(), so destroy has to release the
        // player, not just stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.player).getState());
    }
}
