package com.talterio.indian.freebrowser;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A row's options button: play, delete, share or rename this row's file.
 */
final
class PdfListAdapter$2
        implements View.OnClickListener {
    final PdfListFragment.PdfListAdapter adapter;
    final int position;

    PdfListAdapter$2(PdfListFragment.PdfListAdapter pdflistadapter, int i) {
        adapter = pdflistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(adapter.context)
                .setItems(FileListFragment.OPTIONS, new PdfListAdapter$3(adapter, position, adapter.items.get(position).path))
                .show();
    }
}
