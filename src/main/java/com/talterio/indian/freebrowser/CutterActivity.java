/*
 * Subclasses call setUpRange after setting their layout. It wires two seek bars measured in
 * milliseconds and the cut button. cut then reads both bars, builds an ffmpeg argument list and
 * runs it on the thread pool behind a progress dialog. On a result of 0, the subclass's onCut
 * receives the output path; any other result shows a toast. inputPath and both bars are set only
 * in setUpRange, so cut depends on it having run first.
 */
package com.talterio.indian.freebrowser;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import browse.indian.freebrowser.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mp3.converter.video.converter.natives.VideoToMp3;

/**
 * The screen both cutters share: a start and an end within the file's duration, and a button that
 * cuts that range into a new file through the converter, off the main thread.
 */
public abstract class CutterActivity extends AppCompatActivity {
    protected String inputPath;
    SeekBar startSeek;
    SeekBar endSeek;

    /** A free path for the cut range. */
    protected abstract String outputPath();

    /** Opens the new file. */
    protected abstract void onCut(String outputPath);

    /** Sets the range controls for the file at path (layout activity_cutter). */
    protected final void setUpRange(String path, int durationMs, int buttonText) {
        inputPath = path;
        startSeek = (SeekBar) findViewById(R.id.start_seek);
        endSeek = (SeekBar) findViewById(R.id.end_seek);
        final TextView startText = (TextView) findViewById(R.id.start_text);
        final TextView endText = (TextView) findViewById(R.id.end_text);
        SeekBar.OnSeekBarChangeListener labels = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both labels are rewritten whichever bar moved, so one listener serves both bars.
                startText.setText(getString(R.string.start) + " " + time(startSeek.getProgress()));
                endText.setText(getString(R.string.end) + " " + time(endSeek.getProgress()));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startSeek.setOnSeekBarChangeListener(labels);
        endSeek.setOnSeekBarChangeListener(labels);
        startSeek.setMax(durationMs);
        endSeek.setMax(durationMs);
        endSeek.setProgress(durationMs);
        // The direct call fills both labels at once. It also covers the case where setProgress
        // leaves the value unchanged and fires no callback.
        labels.onProgressChanged(endSeek, durationMs, false);
        Button cut = (Button) findViewById(R.id.cut_button);
        cut.setText(buttonText);
        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cut();
            }
        });
    }

    /** An end not after the start is refused. */
    final void cut() {
        int start = startSeek.getProgress();
        int end = endSeek.getProgress();
        // Equal positions make an empty range and are refused as well.
        if (end <= start) {
            Toast.makeText(this, getString(R.string.end_after_start), Toast.LENGTH_SHORT).show();
            return;
        }
        final String output = outputPath();
        // -ss placed before -i seeks the input to the start, and -t gives a length, not an end
        // time. For example, start 1500 and end 4000 give -ss 1.500 and -t 2.500.
        final String[] command = {"ffmpeg", "-ss", seconds(start), "-i", inputPath, "-t", seconds(end - start), output};
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.please_wait));
        // With cancelable off, back cannot dismiss the dialog; only onPostExecute does.
        dialog.setCancelable(false);
        dialog.show();
        new AsyncTask<Object, Object, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                // Runs on a pool thread. The integer returned is read only in onPostExecute, where
                // 0 counts as success.
                return VideoToMp3.a(command, command.length);
            }

            @Override
            protected void onPostExecute(Integer result) {
                dialog.dismiss();
                if (result == 0) {
                    onCut(output);
                } else {
                    Toast.makeText(CutterActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static String seconds(int ms) {
        // Locale.US keeps a dot as the decimal separator on any device, so 2500 becomes 2.500.
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    /** mm:ss of a length in milliseconds. */
    public static String time(long ms) {
        // Minutes are not capped, so 3725000 ms gives 62:05.
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms), TimeUnit.MILLISECONDS.toSeconds(ms) % 60);
    }
}
