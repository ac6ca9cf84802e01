/*
 * Opens the row's options list. The chosen index is handed on together with the row's position and
 * the row's path.
 */
package com.talterio.indian.freebrowser;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A row's options button: play, delete, share or rename this row's file.
 */
final
class DocumentListOptionsClickListener
        implements View.OnClickListener {
    final DocumentListFragment.DocumentListAdapter adapter;
    final int position;

    DocumentListOptionsClickListener(DocumentListFragment.DocumentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The path is read from the list each time the options open, so after a rename the next
        // opening already uses the new path.
        new AlertDialog.Builder(adapter.context)
                .setItems(FileListFragment.OPTIONS, new DocumentListOptionChosenListener(adapter, position, adapter.items.get(position).path))
                .show();
    }
}
