/*
 * Click handler for a whole file row; it starts the video player with the same extras as the icon
 * click, so tapping either place behaves alike.
 */
package com.talterio.indian.freebrowser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talterio.indian.freebrowser.videocutter.Video_player;

import java.io.File;

final class FileListRowClickListener implements View.OnClickListener {
    final /* synthetic */ FileFragment.FileListAdapter adapter;

    final /* synthetic */ File file;

    FileListRowClickListener(FileFragment.FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        intent = new Intent(view.getContext(), Video_player.class);
        Bundle bundle = new Bundle();

        // String.valueOf on a File yields its path; "key" is always 1 here.
        bundle.putString("videofilename", String.valueOf(file));
        bundle.putInt("key",1);

        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }
}
