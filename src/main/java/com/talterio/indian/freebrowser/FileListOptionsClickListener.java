/*
 * Opens a row's options list. The chosen index is handed on together with the row's position and
 * the row's path.
 */
package com.talterio.indian.freebrowser;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A row's options button: play, delete, share or rename this row's file.
 */
final class FileListOptionsClickListener implements View.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ int position;

    FileListOptionsClickListener(FileFragment.FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The path is read from files at each tap, so once a rename has updated the entry, the
        // next opening of the options uses the new path.
        new AlertDialog.Builder(adapter.context)
                .setItems(FileListFragment.OPTIONS, new FileListOptionChosenListener(adapter, position, adapter.files.get(position).path))
                .show();
    }
}
