package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the rename prompt. It only closes the dialog; the file and the list stay
 * untouched.
 */
final
class PdfListAdapter$5
        implements View.OnClickListener {
    final   PdfListFragment.PdfListAdapter  adapter;
    final   Dialog                          dialog;

    PdfListAdapter$5(PdfListFragment.PdfListAdapter pdflistadapter, Dialog dialog1) {
        adapter = pdflistadapter;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
