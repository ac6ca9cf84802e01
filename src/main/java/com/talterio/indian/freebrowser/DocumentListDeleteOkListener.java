package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

import java.io.File;

/**
 * Ok of the delete confirmation. The row is removed only when the file is deleted.
 */
final
class DocumentListDeleteOkListener
        implements DialogInterface.OnClickListener {
    final DocumentListFragment.DocumentListAdapter adapter;
    final File file;
    final int position;

    DocumentListDeleteOkListener(DocumentListFragment.DocumentListAdapter pdflistadapter, int i, File file1) {
        adapter = pdflistadapter;
        position = i;
        file = file1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        if (file.delete()) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
