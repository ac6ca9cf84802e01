/*
 * Tests the three saved-file lists on the home screen. Before each test, five 1500-byte files are
 * written under audio_video, in trim video, extracted audio and cut audio, and then MainActivity
 * is built. show clicks a home button and returns the fragment's ListView, and row builds a row
 * view from the adapter. option opens a row's options and picks an entry, press answers the
 * confirmation and rename fills in the name prompt. The tests check playing, deleting with and
 * without confirming, sharing through the FileProvider, and renaming, including the toasts for a
 * blank name and for a name already in use.
 */
package com.talterio.indian.freebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talterio.indian.freebrowser.videocutter.Video_player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import browse.indian.freebrowser.R;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    MainActivity home;

    @Before
    public void madeFiles() throws Exception {
        for (String file : new String[]{"trim video/a.mp4", "trim video/b.mp4", "extracted audio/song.mp3", "cut audio/piece.mp3", "cut audio/rest.mp3"}) {
            File made = new File(Environment.getExternalStorageDirectory(), "audio_video/" + file);
            made.getParentFile().mkdirs();
            // 1500 bytes are shown as "1.5 kB" in a row's info, so the list divides by 1000.
            Files.write(made.toPath(), new byte[1500]);
        }
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each test has its own storage folder, as a new process would: FileProvider's cached roots go.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, which is why it is opened by reflection and read with
        // a null instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    ListView show(int button) {
        home.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is the ListView itself.
        return (ListView) home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    static View row(ListView list, int position) {
        // A null convertView makes a fresh row on each call, so a row reflects the adapter's data
        // as it is now.
        return list.getAdapter().getView(position, null, list);
    }

    /** Picks an entry of a row's options list: 0 play, 1 delete, 2 share, 3 rename. */
    static void option(ListView list, int position, int choice) {
        row(list, position).findViewById(R.id.options).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the delete confirmation. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs what the button posted, such as removing the file and its row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void rename(String name) {
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.inputpdfname)).setText(name);
        prompt.findViewById(R.id.btn_ok1).performClick();
    }

    File made(String file) {
        return new File(Environment.getExternalStorageDirectory(), "audio_video/" + file);
    }

    @Test
    public void trimmedVideosPlayDeleteShareRename() {
        ListView list = show(R.id.trimmed_videos);
        // Only a.mp4 and b.mp4 are in trim video, and a.mp4 is row 0.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("a.mp4", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // The expected text is formatted with the default locale, because the decimal separator
        // depends on it.
        assertEquals(String.format("%.1f kB", 1.5), ((TextView) first.findViewById(R.id.info)).getText().toString());
        first.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Video_player.class.getName(), play.getComponent().getClassName());
        assertEquals(made("trim video/a.mp4").getPath(), play.getStringExtra("videofilename"));

        option(list, 0, 1);
        // Declining the delete must leave the file in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(made("trim video/a.mp4").exists());
        option(list, 0, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(made("trim video/a.mp4").exists());
        // The row goes away at once, and b.mp4 moves to position 0.
        assertEquals(1, list.getAdapter().getCount());

        option(list, 0, 2);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and that intent carries the file as
        // a content URI in EXTRA_STREAM.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.talterio.indian.freebrowser.provider", shared.getAuthority());

        option(list, 0, 3);
        rename("");
        assertEquals("Name cannot be blank", ShadowToast.getTextOfLatestToast());
        option(list, 0, 3);
        // "b" clashes with b.mp4 because the list adds the original extension to the typed name.
        rename("b");
        assertEquals("File name already exists", ShadowToast.getTextOfLatestToast());
        option(list, 0, 3);
        // Row 0 is now b.mp4, so renaming it to "holiday" makes holiday.mp4 and removes b.mp4.
        rename("holiday");
        assertTrue(made("trim video/holiday.mp4").exists());
        assertFalse(made("trim video/b.mp4").exists());
        assertEquals("holiday.mp4", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
        // Option 0 plays the file under its new name, which shows that the row's path was updated.
        option(list, 0, 0);
        assertEquals(made("trim video/holiday.mp4").getPath(), shadowOf(home).getNextStartedActivity().getStringExtra("videofilename"));
    }

    @Test
    public void extractedAudioPlaysSharesAndRenamesToMp3() {
        ListView list = show(R.id.extracted_audio);
        // Rows in extracted audio open AudioPlayer with the "Result" extra instead of
        // Video_player.
        row(list, 0).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(made("extracted audio/song.mp3").getPath(), play.getStringExtra("Result"));

        option(list, 0, 2);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.talterio.indian.freebrowser.provider", shared.getAuthority());

        option(list, 0, 3);
        // The renamed file keeps the .mp3 extension.
        rename("tune");
        assertTrue(made("extracted audio/tune.mp3").exists());
        assertEquals("tune.mp3", ((TextView) row(list, 0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void cutAudioPlaysFromTheOptionsAndDeletes() {
        ListView list = show(R.id.cut_audio);
        assertEquals(2, list.getAdapter().getCount());
        // piece.mp3 is row 0 and rest.mp3 is row 1, and option 0 on row 1 plays rest.mp3.
        option(list, 1, 0);
        assertEquals(made("cut audio/rest.mp3").getPath(), shadowOf(home).getNextStartedActivity().getStringExtra("Result"));

        option(list, 0, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(made("cut audio/piece.mp3").exists());
        assertEquals(1, list.getAdapter().getCount());
        option(list, 0, 3);
        // After the delete, row 0 is rest.mp3, so renaming it to its own name is refused as
        // existing.
        rename("rest");
        assertEquals("File name already exists", ShadowToast.getTextOfLatestToast());
    }
}
