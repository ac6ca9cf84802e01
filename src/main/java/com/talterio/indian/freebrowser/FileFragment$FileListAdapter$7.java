package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

/**
 * Cancel of the delete confirmation. It closes the dialog and deletes nothing.
 */
final class FileFragment$FileListAdapter$7 implements DialogInterface.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    FileFragment$FileListAdapter$7(FileFragment.FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
