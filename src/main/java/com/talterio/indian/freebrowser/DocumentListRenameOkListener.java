/*
 * Applies the name typed in the rename prompt: it closes the dialog, rejects a blank name, and
 * renames the file to that name plus .mp3 in the same folder unless that path already exists. On
 * success the item at position gets the new name and path and the adapter refreshes; each outcome
 * shows a toast, and the keyboard is hidden afterwards except after a blank name, which returns
 * first.
 */
package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

final
class DocumentListRenameOkListener
        implements View.OnClickListener {
    final DocumentListFragment.DocumentListAdapter adapter;
    final Dialog dialog;
    final int position;
    final String path;
    final EditText text;

    DocumentListRenameOkListener(DocumentListFragment.DocumentListAdapter adapter, Dialog dialog, EditText text, String path, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.text = text;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        String name = text.getText().toString();
        if (name.equals("")) {
            Toast.makeText(adapter.context, "Name cannot be blank", Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(path);
        // Keeps everything up to and including the last slash, e.g. /music/old.mp3 with name song
        // gives /music/song.mp3; with no slash, lastIndexOf gives -1 and the prefix is empty.
        File newFile = new File(path.substring(0, path.lastIndexOf("/") + 1) + name + ".mp3");
        if (newFile.exists()) {
            Toast.makeText(adapter.context, "File name already exists", Toast.LENGTH_LONG).show();
        } else if (file.renameTo(newFile)) {
            adapter.items.get(position).name = newFile.getName();
            adapter.items.get(position).path = newFile.getPath();
            adapter.notifyDataSetChanged();
            Toast.makeText(adapter.context, "File renamed", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(adapter.context, "File can't be renamed.", Toast.LENGTH_LONG).show();
        }
        InputMethodManager inputmethodmanager = (InputMethodManager) adapter.context.getSystemService("input_method");
        inputmethodmanager.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }
}
