/*
 * Gives the tests real media files. addMedia inserts a row into Robolectric's MediaStore and reads
 * back the _data path the provider assigned. It then writes that file with the ffmpeg command line
 * and registers its duration with the shadow MediaMetadataRetriever, so app code that reads the
 * duration gets it. waitUntil drives the main looper while background work finishes, and seconds
 * measures output files with ffprobe. ffmpeg and ffprobe must be on the PATH of the machine
 * running the tests.
 */
package com.talterio.indian.freebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.function.BooleanSupplier;

/** The host's part in the tests: media rows and files, shadow registrations, waiting. */
public final class Host {

    /** Runs the main looper until the condition holds; background tasks run meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is two minutes. Each round drains the main looper, checks the condition, then
        // sleeps 20 ms so background threads can move on.
        long end = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws an AssertionError, so a timeout fails the calling test.
        fail("timed out");
    }

    /** Adds a media row and makes its file with ffmpeg (video and sound, or sound alone). */
    public static String addMedia(Uri collection, String folder, String name, int seconds, long taken) throws Exception {
        boolean video = collection.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("relative_path", folder + "/");
        values.put("mime_type", video ? "video/mp4" : "audio/mpeg");
        // The duration is stored in milliseconds, so 2 seconds becomes 2000.
        values.put("duration", seconds * 1000);
        values.put("datetaken", taken);
        // The title is the name without its extension, so "tune.mp3" gives "tune". A name with no
        // dot makes lastIndexOf return -1, and substring then throws.
        values.put("title", name.substring(0, name.lastIndexOf('.')));
        values.put("is_music", video ? 0 : 1);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        String path;
        // The path is read from the inserted row instead of being built, so the file is written
        // exactly where the provider says it is.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(row, new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        // The folder is created first so that ffmpeg can write the file there.
        new File(path).getParentFile().mkdirs();
        if (video) {
            // lavfi generates a 160x120 test pattern at 10 fps and a 440 Hz tone, both cut to the
            // asked number of seconds.
            ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-f", "lavfi", "-i", "sine=frequency=440",
                    "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p", "-c:a", "aac", path);
        } else {
            ffmpeg("-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds), path);
        }
        // Key 9 is MediaMetadataRetriever's duration key, and its value is in milliseconds, so 3
        // seconds registers "3000".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), 9, String.valueOf(seconds * 1000));
        return path;
    }

    public static void ffmpeg(String... args) throws Exception {
        // Four fixed arguments come before the caller's. -y overwrites existing output and
        // -loglevel error keeps the log quiet. A nonzero exit code fails the test.
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** The real length of a media file, in seconds. */
    public static double seconds(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).start();
        // csv=p=0 prints the bare number, such as "2.000000". The output is read fully before
        // waitFor so the process is never blocked on a full pipe.
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        return Double.parseDouble(out);
    }
}
