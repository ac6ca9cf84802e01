package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

import java.io.File;

/**
 * Ok of the delete confirmation.
 */
final class FileListDeleteOkListener implements DialogInterface.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ File file;

    final /* synthetic */ int position;

    FileListDeleteOkListener(FileFragment.FileListAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The row is removed and the list refreshed only when the file is deleted.
        if (file.delete()) {
            adapter.files.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

}
