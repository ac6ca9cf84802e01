package com.talterio.indian.freebrowser;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A row's options button: play, delete, share or rename this row's file.
 */
final
class DocumentListAdapter$2
        implements View.OnClickListener {
    final DocumentListFragment.DocumentListAdapter adapter;
    final int position;

    DocumentListAdapter$2(DocumentListFragment.DocumentListAdapter pdflistadapter, int i) {
        adapter = pdflistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(adapter.context)
                .setItems(FileListFragment.OPTIONS, new DocumentListAdapter$3(adapter, position, adapter.items.get(position).path))
                .show();
    }
}
