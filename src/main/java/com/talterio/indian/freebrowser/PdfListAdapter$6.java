package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

/**
 * Negative button of the delete confirmation. It only cancels the dialog; nothing is deleted.
 */
final
class PdfListAdapter$6
        implements DialogInterface.OnClickListener {
    final   PdfListFragment.PdfListAdapter  adapter;

    PdfListAdapter$6(PdfListFragment.PdfListAdapter pdflistadapter) {
        adapter = pdflistadapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
