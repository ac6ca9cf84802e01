/*
 * Cancel button of the PDF rename prompt: it dismisses the dialog when the reference is not null
 * and leaves the file and the adapter's items as they were.
 */
package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.view.View;

final
class PdfListRenameCancelListener
        implements View.OnClickListener {
    final   PdfListFragment.PdfListAdapter  adapter;
    final   Dialog                          dialog;

    PdfListRenameCancelListener(PdfListFragment.PdfListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
