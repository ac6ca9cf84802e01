/*
 * Click handler for a file row's icon that opens the video player on the file it was built with,
 * sending the same extras as the row click and the options menu.
 */
package com.talterio.indian.freebrowser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talterio.indian.freebrowser.videocutter.Video_player;

import java.io.File;

final class FileListIconClickListener implements View.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ File file;

    FileListIconClickListener(FileFragment.FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        intent = new Intent(view.getContext(), Video_player.class);
        Bundle bundle = new Bundle();

        // String.valueOf on a File gives its path string, which goes under "videofilename"; "key"
        // is always 1 here.
        bundle.putString("videofilename",String.valueOf(file));
        bundle.putInt("key",1);

        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }
}
