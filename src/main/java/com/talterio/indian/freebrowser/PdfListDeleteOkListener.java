/*
 * Confirmed delete of one list file, removing its row only after the file is gone.
 */
package com.talterio.indian.freebrowser;

import android.content.DialogInterface;

import java.io.File;

/**
 * Ok of the delete confirmation. The row is removed only when the file is deleted.
 */
final
class PdfListDeleteOkListener
        implements DialogInterface.OnClickListener {
    final   PdfListFragment.PdfListAdapter  adapter;
    final   File                            file;
    final   int                             position;

    PdfListDeleteOkListener(PdfListFragment.PdfListAdapter pdflistadapter, int i, File file1) {
        adapter = pdflistadapter;
        position = i;
        file = file1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // A failed delete leaves the row in place and shows no message.
        if (file.delete()) {
            // position was fixed when the menu opened; removing it shifts every later row up by
            // one.
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
