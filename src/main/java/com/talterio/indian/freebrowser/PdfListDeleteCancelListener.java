/*
 * Cancel button of the PDF list's delete confirmation; it only cancels the dialog, so the file and
 * the list stay as they were.
 */
package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

final
class PdfListDeleteCancelListener
        implements DialogInterface.OnClickListener {
    final   PdfListFragment.PdfListAdapter  adapter;

    PdfListDeleteCancelListener(PdfListFragment.PdfListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
