/*
 * Lists the trimmed video folder through the shared list screen, tagging each file as video.
 * Tapping a row or its icon opens the video player, and the options button offers the four file
 * actions.
 */
package com.talterio.indian.freebrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import browse.indian.freebrowser.R;

import java.io.File;
import java.util.List;

/**
 * The trimmed videos.
 */
public class FileFragment extends FileListFragment {

    @Override
    String folder() {
        return "trim video";
    }

    @Override
    String kind() {
        return "video";
    }

    @Override
    ListDataAdapter<FileItem> adapter() {
        return new FileListAdapter(this);
    }

    static final class FileListAdapter extends ListDataAdapter<FileItem> {
        /** The rows, under the name its listeners use. */
        final List<FileItem> files = items;
        final Context context;
        final FileFragment fragment;

        FileListAdapter(FileFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getContext();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = row(context, convertView, files.get(position));
            // The File is built on every bind, so the row and icon listeners hold the path as it
            // stood at this getView.
            File file = new File(files.get(position).path);
            row.setOnClickListener(new FileListRowClickListener(this, file));
            row.findViewById(R.id.file_icon).setOnClickListener(new FileListIconClickListener(this, file));
            // The options listener keeps only the position and reads the path when tapped.
            row.findViewById(R.id.options).setOnClickListener(new FileListOptionsClickListener(this, position));
            return row;
        }
    }
}
