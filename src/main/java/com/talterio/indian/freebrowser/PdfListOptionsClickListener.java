/*
 * Opens the options menu for one row and hands the choice to PdfListOptionChosenListener.
 */
package com.talterio.indian.freebrowser;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A row's options button: play, delete, share or rename this row's file.
 */
final
class PdfListOptionsClickListener
        implements View.OnClickListener {
    final PdfListFragment.PdfListAdapter adapter;
    final int position;

    PdfListOptionsClickListener(PdfListFragment.PdfListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The path is read now, so delete, share and rename use the file as it was when the menu
        // opened.
        new AlertDialog.Builder(adapter.context)
                .setItems(FileListFragment.OPTIONS, new PdfListOptionChosenListener(adapter, position, adapter.items.get(position).path))
                .show();
    }
}
