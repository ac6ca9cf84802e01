/*
 * Lists the files of the extracted audio folder through the shared list screen, tagging each as
 * audio. Each row gets a click that plays it and an options button.
 */
package com.talterio.indian.freebrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import browse.indian.freebrowser.R;

/**
 * The extracted audio files.
 */
public class DocumentListFragment extends FileListFragment {

    @Override
    String folder() {
        return "extracted audio";
    }

    @Override
    String kind() {
        return "audio";
    }

    @Override
    ListDataAdapter<FileItem> adapter() {
        return new DocumentListAdapter(this);
    }

    static final class DocumentListAdapter extends ListDataAdapter<FileItem> {
        final Context context;
        final DocumentListFragment fragment;

        DocumentListAdapter(DocumentListFragment fragment) {
            this.fragment = fragment;
            // The context is read once, when onCreateView builds the adapter, and every row
            // listener reuses it.
            this.context = fragment.getContext();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = row(context, convertView, items.get(position));
            // Listeners are rebuilt on each getView, so a recycled row always carries its current
            // position.
            row.setOnClickListener(new DocumentListRowClickListener(this, position));
            row.findViewById(R.id.options).setOnClickListener(new DocumentListOptionsClickListener(this, position));
            return row;
        }
    }
}
