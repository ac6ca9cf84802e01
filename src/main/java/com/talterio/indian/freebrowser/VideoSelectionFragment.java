/*
 * Shows the device's videos in a list with thumbnails. Creating the view resets the static
 * videoList, configures and initialises the shared ImageLoader singleton, and starts
 * LoadVideosTask. That task holds a modal progress dialog while it reads the external video store
 * into the list, then builds a VideoListAdapter over it and exposes it through the static
 * videoAdapter. Because these fields are public and static, the latest view's list, adapter and
 * loader are reachable from other classes. formatFileSize turns byte counts into short
 * decimal-unit labels for each row.
 */
package com.talterio.indian.freebrowser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import browse.indian.freebrowser.R;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class VideoSelectionFragment extends Fragment {
    public static int launchValue;
    public static VideoListAdapter videoAdapter;
    public static ImageLoader imageLoader;
    public static ArrayList<VideoItem> videoList;
    LinearLayout adLayout;
    ListView videoListView;

    // Reads the "key" extra from the host activity's intent.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the intent carries no "key" extra; the value is stored statically
        // for other classes.
        launchValue = getActivity().getIntent()
                .getIntExtra("key", 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_video_selection, container, false);

        adLayout = (LinearLayout) view.findViewById(R.id.adlay);
        videoList = new ArrayList<VideoItem>();
        ImageLoaderConfiguration.Builder build = new ImageLoaderConfiguration.Builder(getActivity());
        WeakMemoryCache memoryCache = new WeakMemoryCache();
        build.memoryCache(memoryCache);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // Images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel
        // instead of four for ARGB_8888, with the memory cache held weakly.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions.Builder rgbOptionsBuilder = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        rgbOptionsBuilder.displayer(new SimpleBitmapDisplayer());
        build.defaultDisplayImageOptions(rgbOptionsBuilder.build());
        ImageLoaderConfiguration config = build.build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        videoListView = (ListView) view.findViewById(R.id.listview);
        new LoadVideosTask().execute();

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint({"NewApi"})
    final class LoadVideosTask extends AsyncTask {
        Cursor cursor = null;
        private ProgressDialog progressDialog = null;
        // The list of the view this task was started for; a later view gets its own.
        final ArrayList<VideoItem> items = videoList;

        protected final void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading Video...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected final void onPostExecute(Object result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The adapter is built on the main thread after loading, over items, the list captured
            // when this task was created.
            videoAdapter = new VideoListAdapter(getActivity(), items, imageLoader);

            videoListView.setAdapter(videoAdapter);
        }

        @SuppressLint({"NewApi"})
        @TargetApi(9)
        protected final Object doInBackground(Object[] arrayOfObject) {
            // Newest first by date taken; every row is read, since there is no selection.
            cursor = getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added"}, null, null, "datetaken DESC");

            // moveToFirst returning false means no videos, and the list stays empty.
            boolean hasRows = cursor.moveToFirst();
            if (hasRows) {
                do {
                    Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Uri uri = Uri.withAppendedPath(baseUri, "" + cursor.getLong(cursor.getColumnIndexOrThrow("_id")));

                    String f_name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    String file_data = cursor.getString(cursor.getColumnIndex("_data"));

                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));

                    // Minutes come from the whole duration and seconds from the remainder: 125000
                    // ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05"; %02d only
                    // sets a minimum width, so 6000000 ms shows "100:00".
                    String dur = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

                    long file_size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    items.add(new VideoItem(f_name, uri.toString(), file_data, dur, formatFileSize(file_size)));
                }
                while (cursor.moveToNext());
            }

            return true;
        }
    }

    public static String formatFileSize(long bytes) {
        // Below 1000 the raw count is returned, e.g. "999 B"; this also keeps the unit index below
        // from dropping under zero.
        if (bytes < 1000) {
            return bytes + " B";
        }
        double d = bytes;
        // The exponent is floor(log base 1000 of bytes): for 1500000 it is 2, picking 'M' at index
        // 1, and 1500000 / 1000^2 formats as "1.5 MB"; 1000 gives exponent 1 and "1.0 kB".
        String format = "" + "kMGTPE".charAt((int) (Math.log(d) / Math.log(1000.0d)) - 1);

        return String.format("%.1f %sB", d / Math.pow(1000.0d, (int) (Math.log(d) / Math.log(1000.0d))), format);
    }


}
