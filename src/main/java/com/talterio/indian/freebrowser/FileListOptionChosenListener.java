package com.talterio.indian.freebrowser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

/**
 * Handles the item chosen in a row's options list. The cases in order are play, delete, share and
 * rename.
 */
final class FileListOptionChosenListener implements DialogInterface.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ String path;

    final /* synthetic */ int position;

    FileListOptionChosenListener(FileFragment.FileListAdapter adapter, int position, String copy) {
        this.adapter = adapter;
        this.position = position;
        this.path=copy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Play reads the current list entry rather than the captured path, so it follows an
            // earlier rename.
            case 0:
                File file =new File(((FileItem)this.adapter.files.get(this.position)).path);
                Intent intent =new Intent(adapter.fragment.getContext(), Video_player.class);

                Bundle bundle;
                bundle = new Bundle();

                bundle.putString("videofilename",String.valueOf(file));
                bundle.putInt("key",1);

                intent.putExtras(bundle);
                adapter.fragment.getContext().startActivity(intent);
                return;
            // Delete only asks for confirmation here. The Ok listener removes the row and the
            // file; Cancel closes the dialog with nothing changed.
            case 1:
                FileFragment.FileListAdapter deletePdf = this.adapter;
                int position = this.position;
                String path = this.path;
                File fileToDelete = new File(path);
                AlertDialog.Builder builder = new AlertDialog.Builder(deletePdf.context);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete " + fileToDelete.getName() + " ?").setCancelable(false).setPositiveButton("Ok", new FileListDeleteOkListener(deletePdf, position, fileToDelete)).setNegativeButton("Cancle", new FileListDeleteCancelListener(deletePdf));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            // Share uses the path captured when the options dialog was built.
            case 2:
                FileFragment.FileListAdapter sharePdf = this.adapter;
                String path1 = this.path;
                File file1 = new File(path1);
                Intent intent1 = new Intent("android.intent.action.SEND");
                intent1.setType("*/*");
                intent1.addFlags(1073741824);
                intent1.addFlags(1);
                // From API 24 on, the stream goes through the provider authority below, which must
                // match the provider the app declares. Older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT > 23) {
                    Uri uri = FileProvider.getUriForFile(sharePdf.context, "com.talterio.indian.freebrowser.provider", file1);
                    intent1.putExtra("android.intent.extra.STREAM", uri);
                } else {
                    intent1.putExtra("android.intent.extra.STREAM", Uri.fromFile(file1));
                }

                try {
                    sharePdf.context.startActivity(Intent.createChooser(intent1, "Share File "));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(sharePdf.context, "No app to read PDF File", 1).show();
                }

                return;
            // Rename opens a custom name prompt. The Ok button does the rename and Cancel only
            // closes the prompt.
            case 3:
                final FileFragment.FileListAdapter copypdf = this.adapter;
               final String sourcefile = this.path;
                final int position1 = this.position;

                try {
                    final Dialog renameDialog = new Dialog(copypdf.context);
                    renameDialog.setContentView(R.layout.pdf_name_prompt_menu);
                    // Colour 0 is fully transparent, so only the layout's own background shows.
                    renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Back cannot close the prompt, so only the two buttons dismiss it.
                    renameDialog.setCancelable(false);
                    Button btnCancel = (Button) renameDialog.findViewById(R.id.btn_cancel1);
                    final EditText inputName = (EditText) renameDialog.findViewById(R.id.inputpdfname);

                    Button btnOk = (Button) renameDialog.findViewById(R.id.btn_ok1);
                    btnOk.setOnClickListener(new FileListRenameOkListener(copypdf, renameDialog, inputName, sourcefile, position1));
                    btnCancel.setOnClickListener(new FileListRenameCancelListener(copypdf, renameDialog));
                    renameDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }
}
