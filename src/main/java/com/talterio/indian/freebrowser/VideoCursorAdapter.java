/*
 * Fills the rows of a video list from a MediaStore video cursor: newView inflates the row layout
 * and bindView sets the title, an mm:ss length and a thumbnail. The length comes from the DURATION
 * column in milliseconds; a value of "0" makes bindView read it from the file with
 * MediaMetadataRetriever, and null leaves it blank. The thumbnail is requested from Universal
 * Image Loader with the content URI built from the row's _ID.
 */
package com.talterio.indian.freebrowser;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import browse.indian.freebrowser.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class VideoCursorAdapter extends CursorAdapter {

    ArrayList<String> names;

    Context context;
    /**
     * bindView reads the row's columns from this field, the cursor that CursorAdapter positions
     * before each bind unless another is swapped in.
     */
    Cursor cursor;

    public VideoCursorAdapter(Context mContext, Cursor c) {
        super(mContext, c, 0);
        this.context = mContext;
        this.cursor = c;

    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {

        ImageView videoImage = (ImageView) view.findViewById(R.id.image_preview);

        TextView fileName = (TextView) view.findViewById(R.id.file_name);

        TextView duration = (TextView) view.findViewById(R.id.duration);

        names = new ArrayList<String>();

        // DATA holds the file path; it is kept as a Uri only so the fallback branch can turn it
        // back into a path string.
        Uri uri = Uri.parse(this.cursor
                .getString(this.cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

        String title = this.cursor
                .getString(this.cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));

        String mSongDuration = this.cursor
                .getString(this.cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

        int videoid = this.cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));

        fileName.setText(title);
        // Cleared first, so a recycled row never keeps the previous video's length.
        duration.setText("");

        // A null duration leaves the text empty.
        if (mSongDuration != null) {

            if (!mSongDuration.equals("0")) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mSongDuration));

                // Whole seconds minus whole minutes: 125000 ms gives 2 minutes and 125 - 120 = 5
                // seconds, shown as 02:05; minutes are not capped, so 3725000 ms shows 62:05.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(mSongDuration)) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mSongDuration)));
                duration.setText(String.format("%02d:%02d", minutes, seconds));
            } else {
                // no duration stored: read it from the file itself
                MediaMetadataRetriever mMetaRetriever = new MediaMetadataRetriever();
                try {
                    File file = new File(String.valueOf(uri));
                    // mContext is the context field that CursorAdapter keeps from its constructor.
                    mMetaRetriever.setDataSource(mContext, Uri.fromFile(file));
                    // If the file has no duration tag, parseLong throws; the catch leaves the text
                    // empty.
                    long mMaxDuration = Long.parseLong(mMetaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                    mMetaRetriever.release();
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(mMaxDuration);

                    long seconds = TimeUnit.MILLISECONDS.toSeconds(mMaxDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mMaxDuration));
                    duration.setText(String.format("%02d:%02d", minutes, seconds));
                } catch (Exception e) {
                    // A failed read skipped the release above.
                    try { mMetaRetriever.release(); } catch (Exception ignored) { }
                }
            }
        }


        Uri mUriVideo = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoid);
        String thumpath = mUriVideo.toString();


        // No display options and no listener are passed, so the loader's configured defaults
        // apply.
        ImageLoader.getInstance().displayImage(thumpath, new ImageViewAware(videoImage), null, null);

    }

    @Override
    public final View newView(Context mContext, Cursor c, ViewGroup parent) {
        // Inflated against parent without attaching it; CursorAdapter then calls bindView to fill
        // it.
        return LayoutInflater.from(mContext).inflate(R.layout.video_row, parent, false);
    }
}
