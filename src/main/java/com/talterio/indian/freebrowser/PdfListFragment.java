/*
 * Lists the files of the "cut audio" folder by filling in the base list's hooks: folder name, kind
 * label and adapter. The adapter builds each row through the shared row helper and attaches a row
 * click that opens AudioPlayer and an options listener for that position.
 */
package com.talterio.indian.freebrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import browse.indian.freebrowser.R;

/**
 * The cut audio files.
 */
public class PdfListFragment extends FileListFragment {

    @Override
    String folder() {
        return "cut audio";
    }

    @Override
    String kind() {
        return "audio";
    }

    @Override
    ListDataAdapter<FileItem> adapter() {
        return new PdfListAdapter(this);
    }

    static final class PdfListAdapter extends ListDataAdapter<FileItem> {
        final Context context;
        final PdfListFragment fragment;

        PdfListAdapter(PdfListFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getContext();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = row(context, convertView, items.get(position));
            // New listeners are made on every bind, so a recycled row never keeps an old position.
            row.setOnClickListener(new PdfListRowClickListener(this, position));
            row.findViewById(R.id.options).setOnClickListener(new PdfListOptionsClickListener(this, position));
            return row;
        }
    }
}
