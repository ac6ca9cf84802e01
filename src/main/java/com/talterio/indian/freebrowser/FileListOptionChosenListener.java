/*
 * Acts on the item picked from a file row's options list: 0 plays the file, 1 asks to confirm a
 * delete, 2 shares it through the system chooser and 3 opens a rename dialog, while any other
 * index does nothing. Delete and rename pass the adapter, path and row position on to their own
 * listeners. Those listeners change the file on disk and then the adapter's files list at that
 * position, so position must still point at the same entry when they run.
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
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import browse.indian.freebrowser.R;

import com.talterio.indian.freebrowser.videocutter.Video_player;

import java.io.File;

final class FileListOptionChosenListener implements DialogInterface.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ String path;

    final /* synthetic */ int position;

    FileListOptionChosenListener(FileFragment.FileListAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path=path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Play takes the path from the list entry at position, not from the path field,
                // and then sends the same extras as the row and icon clicks.
                File file =new File(adapter.files.get(position).path);
                Intent intent =new Intent(adapter.fragment.getContext(), Video_player.class);

                Bundle bundle;
                bundle = new Bundle();

                bundle.putString("videofilename",String.valueOf(file));
                bundle.putInt("key",1);

                intent.putExtras(bundle);
                adapter.fragment.getContext().startActivity(intent);
                return;
            case 1:
                File fileToDelete = new File(path);
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so only Ok, which deletes, or the negative button ends it.
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete " + fileToDelete.getName() + " ?").setCancelable(false).setPositiveButton("Ok", new FileListDeleteOkListener(adapter, position, fileToDelete)).setNegativeButton("Cancle", new FileListDeleteCancelListener(adapter));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            case 2:
                File file1 = new File(path);
                Intent intent1 = new Intent("android.intent.action.SEND");
                intent1.setType("*/*");
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Uri uri = FileProvider.getUriForFile(adapter.context, "com.talterio.indian.freebrowser.provider", file1);
                    intent1.putExtra("android.intent.extra.STREAM", uri);
                } else {
                    intent1.putExtra("android.intent.extra.STREAM", Uri.fromFile(file1));
                }

                try {
                    // The chooser lets the user pick the receiving app; if no app can take the
                    // intent, ActivityNotFoundException is caught and a toast is shown instead.
                    adapter.context.startActivity(Intent.createChooser(intent1, "Share File "));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(adapter.context, "No app to read PDF File", Toast.LENGTH_LONG).show();
                }

                return;
            case 3:
                try {
                    // Only the two buttons can close this dialog, and the Ok listener gets the
                    // EditText to read the new name from; an exception anywhere in this setup is
                    // printed and the dialog is not shown.
                    final Dialog renameDialog = new Dialog(adapter.context);
                    renameDialog.setContentView(R.layout.pdf_name_prompt_menu);
                    // A transparent window background leaves only the layout's own background shows.
                    renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    renameDialog.setCancelable(false);
                    Button btnCancel = (Button) renameDialog.findViewById(R.id.btn_cancel1);
                    final EditText inputName = (EditText) renameDialog.findViewById(R.id.inputpdfname);

                    Button btnOk = (Button) renameDialog.findViewById(R.id.btn_ok1);
                    btnOk.setOnClickListener(new FileListRenameOkListener(adapter, renameDialog, inputName, path, position));
                    btnCancel.setOnClickListener(new FileListRenameCancelListener(adapter, renameDialog));
                    renameDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }
}
