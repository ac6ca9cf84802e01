/*
 * Backs a searchable song list. The constructor copies the titles and turns each duration string
 * into a length text through CutterActivity.time, and these full lists are not changed afterwards.
 * SongFilter picks matching indexes from the full titles, and publishResults rebuilds songTitles
 * and songArtists from the same indexes, so a row's title and length come from the same song.
 */
package com.talterio.indian.freebrowser.Music_cutter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.CutterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs, each row with its title and mm:ss. songTitles and songArtists (the row's second
 * line) hold what the list shows now, index by index.
 */
public final class AudioListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> allTitles;
    private final List<String> allLengths = new ArrayList<String>();
    List<String> songTitles;
    List<String> songArtists;
    SongFilter songFilter;

    public AudioListAdapter(Context context, Audio_File activity, List<String> titles, List<String> paths, List<String> durations) {
        this.context = context;
        this.allTitles = new ArrayList<String>(titles);
        // A null duration counts as 0; text that is not a whole number makes Long.parseLong throw
        // out of the constructor.
        for (String duration : durations) {
            allLengths.add(CutterActivity.time(duration == null ? 0 : Long.parseLong(duration)));
        }
        // Before any filtering the shown lists are full copies, so filtering never alters
        // allTitles or allLengths.
        songTitles = new ArrayList<String>(allTitles);
        songArtists = new ArrayList<String>(allLengths);
    }

    @Override
    public int getCount() {
        return songTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return songTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.file_row, parent, false);
            // Hidden once at inflation; recycled rows come from this list and keep it hidden.
            convertView.findViewById(R.id.options).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(songTitles.get(position));
        ((TextView) convertView.findViewById(R.id.info)).setText(songArtists.get(position));
        return convertView;
    }

    /** Keeps the songs whose title holds the query, ignoring case. */
    final class SongFilter extends Filter {
        SongFilter(byte unused) {
        }

        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // A null query becomes empty, which every non-null title contains, so clearing the
            // search brings back all songs except null titles. For example "ro" keeps "Rock" and
            // "Intro".
            String wanted = query == null ? "" : query.toString().toLowerCase();
            List<Integer> kept = new ArrayList<Integer>();
            for (int i = 0; i < allTitles.size(); i++) {
                // Filter runs this on a worker thread; it only reads allTitles, which nothing
                // changes after the constructor.
                if (allTitles.get(i) != null && allTitles.get(i).toLowerCase().contains(wanted)) {
                    kept.add(i);
                }
            }
            FilterResults results = new FilterResults();
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence query, FilterResults results) {
            // Fresh lists are built on the UI thread and swapped in, then notifyDataSetChanged
            // redraws with the new count.
            songTitles = new ArrayList<String>();
            songArtists = new ArrayList<String>();
            for (int i : (List<Integer>) results.values) {
                songTitles.add(allTitles.get(i));
                songArtists.add(allLengths.get(i));
            }
            notifyDataSetChanged();
        }
    }
}
