package com.talterio.indian.freebrowser;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A row's options button: play, delete, share or rename this row's file.
 */
final class FileFragment$FileListAdapter$3 implements View.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ int position;

    FileFragment$FileListAdapter$3(FileFragment.FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(adapter.context)
                .setItems(FileListFragment.OPTIONS, new FileFragment$FileListAdapter$4(adapter, position, adapter.files.get(position).path))
                .show();
    }
}
