/*
 * Picks an unused output path for a trimmed video in the "audio_video/trim video" folder of
 * external storage, creating that folder when it is missing. Names are "trimmed-NNN-" plus the
 * input file's name, with the lowest number that the folder does not hold yet.
 */
package com.talterio.indian.freebrowser;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TrimPaths {
    public static String nextTrimPath(String inputPath) {
        if (!new File(Environment.getExternalStorageDirectory() + "/audio_video/trim video").exists()) {
            new File(Environment.getExternalStorageDirectory() + "/audio_video/trim video").mkdirs();
        }
        String inputFileName = new File(inputPath).getAbsoluteFile().getName();
        String outputFileName;
        String[] names = new File(Environment.getExternalStorageDirectory() + "/audio_video/trim video").list(new TrimFileFilter(inputFileName));
        // An unreadable folder lists nothing (null), so no name is taken yet.
        List<String> existingFiles = names == null ? Collections.<String>emptyList() : Arrays.asList(names);
        for (int i=0;;i++) {
            // %03d pads to three digits, so 12 gives "012" and 1000 gives "1000". With trimmed-000
            // and trimmed-001 of "clip.mp4" present, the loop returns trimmed-002-clip.mp4;
            // nothing is created, so two calls before a write get the same path.
            outputFileName = "trimmed-" + String.format("%03d", i) + "-" + inputFileName;
            if (!existingFiles.contains(outputFileName)) {
                return new File(Environment.getExternalStorageDirectory().toString() + "/audio_video/trim video", outputFileName).getPath();
            }
        }
    }

    static final class TrimFileFilter implements FilenameFilter {
        private final String fileNameSuffix;

        TrimFileFilter(String inputFileName) {
            this.fileNameSuffix = inputFileName;
        }

        @Override
        public boolean accept(File dir, String name) {
            // Keeps only names that start with "trimmed-" and end with the input name, the set the
            // loop checks against.
            return name != null && name.startsWith("trimmed-") && name.endsWith(fileNameSuffix);
        }
    }
}
