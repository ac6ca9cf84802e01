/*
 * Negative-button handler of the delete confirmation dialog: it only cancels the dialog, so the
 * file and the adapter's list stay as they were.
 */
package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

final class FileListDeleteCancelListener implements DialogInterface.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    FileListDeleteCancelListener(FileFragment.FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
