/*
 * Handles a choice from a row's options list by its index: 0 opens the audio player on the row's
 * file through the fragment, 1 asks for confirmation before deleting, 2 offers the file to other
 * apps through a share chooser, and 3 opens a prompt for a new name. Deletion and renaming are
 * finished later by DocumentListDeleteOkListener and DocumentListRenameOkListener, which receive
 * this adapter, position and path and change both the file and the adapter's list. Any other index
 * does nothing.
 */
package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import browse.indian.freebrowser.R;

import java.io.File;

final
class DocumentListOptionChosenListener
        implements DialogInterface.OnClickListener {
    /**
     * Supplies the context, the items list and the fragment used by every branch.
     */
    final DocumentListFragment.DocumentListAdapter adapter;
    /**
     * Row index into adapter.items that the delete and rename listeners later remove or update.
     */
    final int position;
    final String path;

    DocumentListOptionChosenListener(DocumentListFragment.DocumentListAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
            case 0:
                {
                    // Reads the path from the item at position, not from the path field;
                    // String.valueOf then puts that same path into the Result extra.
                    File file = new File(adapter.items.get(position).path);
                    Intent intent = new Intent(adapter.context, AudioPlayer.class);
                    intent.putExtra("Result", String.valueOf(file));
                    intent.putExtra("key", 1);
                    // Started through the fragment, whereas a plain row tap starts AudioPlayer
                    // directly from the context.
                    adapter.fragment.startPlayer(intent);
                    return;
                }

            case 1:
                {
                    File file = new File(path);
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                    builder.setTitle("Delete");
                    // With setCancelable(false) only the Ok or Cancel button closes the
                    // confirmation.
                    builder.setMessage("Are you sure you want to delete " + file.getName() + " ?").setCancelable(false)
                            .setPositiveButton("Ok", new DocumentListDeleteOkListener(adapter, position, file))
                            .setNegativeButton("Cancle", new DocumentListDeleteCancelListener(adapter));
                    builder.create().show();
                    return;
                }

            case 2:
                {
                    File file = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("*/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // content:// URIs are required from API 24 on
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        intent.putExtra("android.intent.extra.STREAM",
                                FileProvider.getUriForFile(adapter.context, "com.talterio.indian.freebrowser.provider", file));
                    } else {
                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                    }
                    try {
                        // If no app can take the intent, the catch shows a toast instead of
                        // letting the exception escape.
                        adapter.context.startActivity(Intent.createChooser(intent, "Share File "));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(adapter.context, "No app to read File", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            case 3:
                try {
                    Dialog dialog;
                    dialog = new Dialog(adapter.context);
                    dialog.setContentView(R.layout.pdf_name_prompt_menu);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Back and outside taps are ignored, so the Ok and Cancel listeners are the
                    // only way to close the prompt.
                    dialog.setCancelable(false);
                    Button button = (Button) dialog.findViewById(R.id.btn_cancel1);
                    EditText editText = (EditText) dialog.findViewById(R.id.inputpdfname);
                    ((Button) dialog.findViewById(R.id.btn_ok1)).setOnClickListener(new DocumentListRenameOkListener(adapter, dialog, editText, path, position));
                    button.setOnClickListener(new DocumentListRenameCancelListener(adapter, dialog));
                    dialog.show();
                    return;
                } catch (Exception e1) {
                    // Any failure while building the prompt, such as an id missing from the
                    // layout, is only logged and nothing is shown.
                    e1.printStackTrace();
                    return;
                }
        }
    }
}
