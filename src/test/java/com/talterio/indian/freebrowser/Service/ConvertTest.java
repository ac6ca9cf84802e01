/*
 * Tests video-to-audio conversion, where Convert_to_Music binds VideoToAudioService and the
 * service runs ConvertTask in the background. Setup creates the service, registers its binder so
 * the screen's bindService connects to this instance, and makes a two-second clip. After each
 * test, teardown waits for the static converting flag to drop, so no task carries into the next
 * test. The tests cover MP3 VBR and CBR and AAC output, with their name endings and lengths, the
 * quality bands, a failed conversion, the Up button and an unreadable input. They also cover the
 * foreground notification and its close button, opening the screen during a conversion, and calls
 * made through the AIDL proxy.
 */
package com.talterio.indian.freebrowser.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.talterio.indian.freebrowser.AudioPlayer;
import com.talterio.indian.freebrowser.Convert_to_Music;
import com.talterio.indian.freebrowser.Host;
import com.talterio.indian.freebrowser.Video_SelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import browse.indian.freebrowser.R;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    Application app;
    /**
     * Kept so a test can reach the service instance and its task, send it commands and destroy it.
     */
    ServiceController<VideoToAudioService> service;
    String video;

    @Before
    public void hostWithServiceAndVideo() throws Exception {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(VideoToAudioService.class).create();
        // onBind(null) is called on the created service, and Robolectric hands that binder to any
        // bindService call for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoToAudioService.class), service.get().onBind(null));
        video = Host.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "clip.mp4", 2, 1000);
    }

    @After
    public void noTaskLeft() {
        // converting is static, so a task still running would affect the next test.
        Host.waitUntil(() -> !VideoToAudioService.converting);
    }

    Convert_to_Music open() {
        return Robolectric.buildActivity(Convert_to_Music.class, new Intent().putExtra("videofilename", video)).setup().get();
    }

    static void select(Convert_to_Music activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Converts and returns the file AudioPlayer was opened on. */
    String convert(Convert_to_Music activity) {
        activity.findViewById(R.id.convert).performClick();
        // The player start is looked for on the application, not on the screen.
        Host.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), player.getComponent().getClassName());
        return player.getStringExtra("Result");
    }

    /** The output path for this test's video with the given ending. */
    String extracted(String ending) {
        String name = new File(video).getName();
        // The video name loses its extension and gets the ending, so clip.mp4 with "_128kbps.mp3"
        // gives clip_128kbps.mp3.
        return new File(android.os.Environment.getExternalStorageDirectory(),
                "audio_video/extracted audio/" + name.substring(0, name.lastIndexOf('.')) + ending).getPath();
    }

    @Test
    public void mp3VbrGivesAudioOfTheVideosLengthAndTellsTheScreen() throws Exception {
        Convert_to_Music activity = open();
        String result = convert(activity);
        // With default settings the output ends in _high_quality.mp3.
        assertEquals(extracted("_high_quality.mp3"), result);
        assertEquals(2.0, Host.seconds(result), 0.2);
        // The default of true means the check passes only if false was actually written.
        assertFalse(app.getSharedPreferences("all_media_converter_rating", 0).getBoolean("v2a_converting", true));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.export_mp3)).getProgress());
        assertEquals(app.getString(R.string.convetred_to_audio), ShadowToast.getTextOfLatestToast());
        // The progress estimate ends with the task and no longer brings the notification back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void aFailedConversionAsksToTryAgainAndOpensNoPlayer() {
        Convert_to_Music activity = open();
        // The video is deleted after the screen has opened, so setup succeeds and only the
        // conversion fails.
        new File(video).delete();
        activity.findViewById(R.id.convert).performClick();
        Host.waitUntil(() -> ShadowToast.showedToast(app.getString(R.string.try_again)));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowToast.showedToast(app.getString(R.string.convetred_to_audio)));
        // The progress bar never reaches 100 on failure.
        assertTrue(((ProgressBar) activity.findViewById(R.id.export_mp3)).getProgress() < 100);
    }

    @Test
    public void mp3CbrAtTheChosenBitrate() throws Exception {
        Convert_to_Music activity = open();
        // These spinner positions are checked only through the file name ending they produce.
        select(activity, R.id.mode_spin, 1);
        select(activity, R.id.encoding_spin, 1);
        select(activity, R.id.bitrate_spinner, 3);
        // The bitrate row must be visible with these choices.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bitrate).getVisibility());
        String result = convert(activity);
        assertEquals(extracted("_128kbps.mp3"), result);
        assertEquals(2.0, Host.seconds(result), 0.2);
    }

    @Test
    public void aacKeepsTheSoundAsItIs() throws Exception {
        Convert_to_Music activity = open();
        // Format position 1 gives an .aac file, and the lin3 row is hidden for it.
        select(activity, R.id.formate_spin, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.lin3).getVisibility());
        String result = convert(activity);
        assertEquals(extracted(".aac"), result);
        assertEquals(2.0, Host.seconds(result), 0.2);
    }

    @Test
    public void qualityBandsNameTheFile() throws Exception {
        Convert_to_Music activity = open();
        SeekBar quality = activity.findViewById(R.id.quality_seekbar);
        // Quality 4 is named medium and 2 is named low, while the default is named high. Both
        // conversions run from the same screen.
        quality.setProgress(4);
        assertEquals("Quality: 4", ((TextView) activity.findViewById(R.id.quality_text)).getText().toString());
        assertEquals(extracted("_medium_quality.mp3"), convert(activity));
        quality.setProgress(2);
        assertEquals(extracted("_low_quality.mp3"), convert(activity));
    }

    @Test
    public void upIsShownAndGoesBackToTheVideoList() {
        Convert_to_Music activity = open();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The flag is cleared first so the check shows that Up sets it. The finally block resets
        // it for other tests.
        Video_SelectionActivity.ignoreQueryChange = false;
        try {
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(Video_SelectionActivity.ignoreQueryChange);
            assertTrue(activity.isFinishing());
        } finally {
            Video_SelectionActivity.ignoreQueryChange = false;
        }
    }

    @Test
    public void unreadableDurationClosesTheScreenAndLetsGoOfTheService() {
        ActivityController<Convert_to_Music> screen = Robolectric.buildActivity(Convert_to_Music.class,
                new Intent().putExtra("videofilename", "/nowhere/broken.mp4")).setup();
        assertTrue(screen.get().isFinishing());
        assertEquals(app.getString(R.string.error_playing), ShadowToast.getTextOfLatestToast());
        // The screen has already bound the service when it closes, and only destroy releases the
        // binding.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        screen.destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void notificationShowsProgressThenWaitsAndItsCloseStopsTheTask() {
        Convert_to_Music activity = open();
        // The task waits, so the notification is seen while it runs.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        activity.findViewById(R.id.convert).performClick();
        // The task is kept now so its cancellation can be checked after the service is destroyed.
        VideoToAudioService.ConvertTask task = service.get().task;
        shadowOf(Looper.getMainLooper()).idle();
        // The title is expected to read as a whole percentage, such as "0 %".
        assertEquals(108, shadowOf(service.get()).getLastForegroundNotificationId());
        View shown = shadowOf(service.get()).getLastForegroundNotification().contentView.apply(app, null);
        assertTrue(((TextView) shown.findViewById(R.id.title)).getText().toString().matches("\\d+ %"));
        assertEquals(app.getString(R.string.converting), ((TextView) shown.findViewById(R.id.message)).getText().toString());

        // With the task held, a further second makes the notification switch to an empty title and
        // the please-wait message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification waiting = shadowOf(service.get()).getLastForegroundNotification();
        shown = waiting.contentView.apply(app, null);
        assertEquals("", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getString(R.string.please_wait), ((TextView) shown.findViewById(R.id.message)).getText().toString());

        // The list is cleared so the next started service is the one sent by the close button.
        shadowOf(app).clearStartedServices();
        shown.findViewById(R.id.close).performClick();
        Intent close = shadowOf(app).getNextStartedService();
        assertEquals(VideoToAudioService.CLOSE_ACTION, close.getAction());
        // The close intent is delivered to the service by hand, with flags 0 and start id 2.
        service.withIntent(close).startCommand(0, 2);
        assertFalse(app.getSharedPreferences("all_media_converter_rating", 0).getBoolean("v2a_converting", true));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Destroying the service cancels the running task.
        assertTrue(task.isCancelled());
    }

    @Test
    public void rebindingDuringAConversionHidesConvert() {
        // Acts as if a conversion were already running when the screen binds.
        VideoToAudioService.converting = true;
        try {
            Convert_to_Music activity = open();
            assertEquals(View.GONE, activity.findViewById(R.id.convert).getVisibility());
            assertEquals(app.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        } finally {
            VideoToAudioService.converting = false;
        }
    }

    @Test
    public void interfaceCallsSurviveTheParcelRoundTrip() throws Exception {
        // Stub.Proxy sends each call through Parcels to the service's binder, so arguments and
        // results make the full AIDL round trip.
        VideoToAudioInterface proxy = new VideoToAudioInterface.Stub.Proxy(service.get().onBind(null));
        String out = extracted(".aac");
        new File(out).getParentFile().mkdirs();
        // The arguments are input, output, format, mode, bitrate and two numbers, the second of
        // which is later read back as the duration.
        proxy.startConversion(video, out, "aac", "vbr", "320k", 0, 2000);
        assertEquals(out, proxy.getOutputPath());
        assertEquals(service.get().format, "aac");
        assertEquals(service.get().duration, 2000);
        proxy.stop();
        // After stop, the test waits until the service reports it is idle and the output file
        // exists.
        Host.waitUntil(() -> !proxy.isConverting() && new File(out).exists());
    }
}
