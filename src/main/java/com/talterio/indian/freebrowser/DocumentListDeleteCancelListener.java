/*
 * Cancel button of the delete confirmation: it only cancels the dialog, so the file and the
 * adapter's list stay exactly as they were.
 */
package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

final
class DocumentListDeleteCancelListener
        implements DialogInterface.OnClickListener {
    final DocumentListFragment.DocumentListAdapter adapter;

    DocumentListDeleteCancelListener(DocumentListFragment.DocumentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
