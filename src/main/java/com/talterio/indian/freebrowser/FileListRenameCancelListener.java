/*
 * Cancel button of the rename dialog: it dismisses that dialog and leaves the file and the
 * adapter's list unchanged; a null dialog makes it do nothing.
 */
package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.view.View;

final class FileListRenameCancelListener implements View.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final Dialog dialog;

    FileListRenameCancelListener(FileFragment.FileListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
