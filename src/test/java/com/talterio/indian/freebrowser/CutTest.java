/*
 * Drives Video_cutter through its two seek bars and cut button, using real videos that Host makes
 * with ffmpeg. The trim runs off the main thread, so each cut polls until Video_player is started
 * and then reads the output path from its "videofilename" extra. The tests check that successive
 * trims get numbered names in audio_video/trim video and the length asked for, that an end equal
 * to the start is refused with a toast, and that a file that is not media ends in the try-again
 * toast with no screen opened.
 */
package com.talterio.indian.freebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.talterio.indian.freebrowser.videocutter.Video_cutter;
import com.talterio.indian.freebrowser.videocutter.Video_player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import browse.indian.freebrowser.R;

@RunWith(RobolectricTestRunner.class)
public class CutTest {

    /**
     * Seek progress is in milliseconds. getNextStartedActivity consumes the intent it returns, so
     * a later call sees only the intent from its own cut.
     */
    static Intent cut(CutterActivity cutter, int startMs, int endMs) {
        ((SeekBar) cutter.findViewById(R.id.start_seek)).setProgress(startMs);
        ((SeekBar) cutter.findViewById(R.id.end_seek)).setProgress(endMs);
        cutter.findViewById(R.id.cut_button).performClick();
        Host.waitUntil(() -> shadowOf(cutter).peekNextStartedActivity() != null);
        return shadowOf(cutter).getNextStartedActivity();
    }

    @Test
    public void twoTrimsAreNumberedAndPlayed() throws Exception {
        String video = Host.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "walk.mp4", 3, 1000);
        Video_cutter cutter = Robolectric.buildActivity(Video_cutter.class, new Intent().putExtra("videofilename", video)).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "audio_video/trim video");

        Intent first = cut(cutter, 1000, 2500);
        assertEquals(Video_player.class.getName(), first.getComponent().getClassName());
        String trimmed = first.getStringExtra("videofilename");
        // Outputs are named trimmed-NNN- plus the source's file name, counted from 000: the first
        // cut here is 000 and the next is 001.
        assertEquals(new File(folder, "trimmed-000-" + new File(video).getName()).getPath(), trimmed);
        // A cut from 1000 to 2500 ms should last 1.5 s, and ffprobe's measured length may differ
        // from that by up to 0.3 s.
        assertEquals(1.5, Host.seconds(trimmed), 0.3);
        assertEquals(new File(folder, "trimmed-001-" + new File(video).getName()).getPath(),
                cut(cutter, 0, 1000).getStringExtra("videofilename"));

        Video_player player = Robolectric.buildActivity(Video_player.class, first).setup().get();
        // The VideoView is the only thing looked at in the content frame, as its first child, so
        // Video_player sets it directly as its content view.
        VideoView view = (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(trimmed, shadowOf(view).getVideoPath());
    }

    @Test
    public void anEndNotAfterTheStartIsRefused() throws Exception {
        String video = Host.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "short.mp4", 2, 1000);
        Video_cutter cutter = Robolectric.buildActivity(Video_cutter.class, new Intent().putExtra("videofilename", video)).setup().get();
        ((SeekBar) cutter.findViewById(R.id.start_seek)).setProgress(1500);
        ((SeekBar) cutter.findViewById(R.id.end_seek)).setProgress(1500);
        // Start and end are both 1500 ms. The refusal is immediate, so no waiting is needed before
        // checking the toast.
        cutter.findViewById(R.id.cut_button).performClick();
        assertEquals(cutter.getString(R.string.end_after_start), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cutter).getNextStartedActivity());
    }

    @Test
    public void aFailedTrimAsksToTryAgain() throws Exception {
        String video = Host.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "broken.mp4", 2, 1000);
        // Overwrites the generated video with 100 zero bytes, so the media row still points at the
        // file but its content cannot be trimmed.
        Files.write(new File(video).toPath(), new byte[100]);
        Video_cutter cutter = Robolectric.buildActivity(Video_cutter.class, new Intent().putExtra("videofilename", video)).setup().get();
        // The seek bars are left at their defaults, because the failure comes from the file and
        // not from the range.
        cutter.findViewById(R.id.cut_button).performClick();
        Host.waitUntil(() -> cutter.getString(R.string.try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(cutter).getNextStartedActivity());
    }
}
