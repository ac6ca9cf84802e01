/*
 * Tests the splash screen and the home screen. The splash starts MainActivity only after three
 * seconds of main-looper time and finishes itself. Three home buttons start
 * Video_SelectionActivity with "key" 0 or 1, or Audio_File. Three more swap FileFragment,
 * DocumentListFragment or PdfListFragment into the container. Back on home first shows a rate
 * prompt. Its positive button opens the store listing and sets MyApplicationclass.isCheck, and
 * after that Back on a new MainActivity finishes at once.
 */
package com.talterio.indian.freebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.talterio.indian.freebrowser.Music_cutter.Audio_File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import browse.indian.freebrowser.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        splace splash = Robolectric.buildActivity(splace.class).setup().get();
        // 2900 ms is just short of three seconds, so nothing may have started yet. The next 200 ms
        // carries the clock to 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsOpenEachScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.video_to_audio).performClick();
        Intent toAudio = shadowOf(home).getNextStartedActivity();
        assertEquals(Video_SelectionActivity.class.getName(), toAudio.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the value 0 that is expected.
        assertEquals(0, toAudio.getIntExtra("key", -1));
        home.findViewById(R.id.video_cutter).performClick();
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("key", -1));
        home.findViewById(R.id.audio_cutter).performClick();
        assertEquals(Audio_File.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.trimmed_videos).performClick();
        // Fragment transactions are committed through the main looper, so the looper is idled
        // before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FileFragment);
        home.findViewById(R.id.extracted_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DocumentListFragment);
        home.findViewById(R.id.cut_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PdfListFragment);
    }

    @Test
    public void backOffersRatePromptWhoseOkOpensTheMarket() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt is shown instead of closing the screen.
        assertTrue(!home.isFinishing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=browse.indian.freebrowser", market.getDataString());
        // isCheck is static, so it carries over to the second MainActivity below and changes how
        // Back behaves there.
        assertTrue(MyApplicationclass.isCheck());

        // Once rated, Back leaves at once.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
