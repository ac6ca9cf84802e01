package mp3.converter.video.converter.natives;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the app's native converter: instead of the bundled ffmpeg library it runs Debian's
 * ffmpeg program with the same arguments and returns its exit code.
 */
public class VideoToMp3 {

    /** Runs argv[0..argc) ("ffmpeg", options...); nonzero means failure. */
    public static int a(String[] argv, int argc) {
        Process process = null;
        try {
            process = new ProcessBuilder(Arrays.copyOf(argv, argc))
                    .redirectInput(new File("/dev/null"))
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start();
            return process.waitFor();
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            // The task was cancelled: the command is stopped with it.
            process.destroy();
            Thread.currentThread().interrupt();
            return 1;
        }
    }
}
