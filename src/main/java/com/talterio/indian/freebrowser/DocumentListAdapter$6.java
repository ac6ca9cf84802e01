package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

/**
 * Negative button of the delete confirmation. It only cancels the dialog, so nothing is deleted.
 */
final
class DocumentListAdapter$6
        implements DialogInterface.OnClickListener {
    final DocumentListFragment.DocumentListAdapter adapter;

    DocumentListAdapter$6(DocumentListFragment.DocumentListAdapter pdflistadapter) {
        adapter = pdflistadapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
