/*
 * Ok button of the rename dialog: it closes the dialog and builds a new ".mp4" name in the file's
 * own folder from the typed text. It then renames the file on disk and, on success, updates the
 * matching FileItem and refreshes the list. Each outcome is reported with a toast.
 */
package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

final class FileListRenameOkListener implements View.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ Dialog dialog;

    final /* synthetic */ EditText text;

    final /* synthetic */ String path;

    final /* synthetic */ int position;

    FileListRenameOkListener(FileFragment.FileListAdapter adapter, Dialog dialog, EditText text, String path, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.text = text;
        this.path=path;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        if (dialog != null) {
            dialog.dismiss();
        }

        String value = text.getText()
                .toString();
        // Only an exactly empty string is refused; spaces are kept as typed. This branch returns
        // before the keyboard is hidden at the end.
        if (value.equals("")) {
            Toast.makeText(adapter.context,
                    "Name cannot be blank", Toast.LENGTH_LONG)
                    .show();
            return;
        } else {
            File f = new File(path);
            // Example: path "/sdcard/v/a.mp4" and text "clip" give "/sdcard/v/clip.mp4". The
            // extension is always ".mp4" whatever the old one was, and a path without "/" gives
            // just "clip.mp4".
            String newPath =path.substring(0,
                    path.lastIndexOf("/") + 1)
                    + value + ".mp4";
            File dest = new File(newPath);
            if (dest.exists()) {
                Toast.makeText(adapter.context,
                        "File name already exists",
                        Toast.LENGTH_LONG).show();
            } else {

                if (f.renameTo(dest)) {

                    // position must still index the renamed entry in adapter.files, because name
                    // and path are overwritten there in place.
                    adapter.files.get(position).name=
                            dest.getName();
                    adapter.files.get(position).path=
                            dest.getPath();

                    adapter.notifyDataSetChanged();
                    Toast.makeText(adapter.context,
                            "File renamed",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(adapter.context,
                            "File can't be renamed.",
                            Toast.LENGTH_LONG).show();
                }

            }
        }
        InputMethodManager inputManager = (InputMethodManager) adapter.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(
                text.getWindowToken(), 0);


    }

}
