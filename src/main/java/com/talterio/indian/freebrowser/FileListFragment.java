package com.talterio.indian.freebrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import browse.indian.freebrowser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screen the lists of made files share: the files of one folder under audio_video, by name,
 * each row with its name and size.
 */
public abstract class FileListFragment extends Fragment {
    /** The entries of a row's options list, in the order the option handlers expect. */
    static final String[] OPTIONS = {"Play", "Delete", "Share", "Rename"};

    /** The folder under audio_video, and the kind of file it holds. */
    abstract String folder();

    abstract String kind();

    abstract ListDataAdapter<FileItem> adapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        ListDataAdapter<FileItem> adapter = adapter();
        adapter.setItems(files());
        list.setAdapter(adapter);
        return list;
    }

    final List<FileItem> files() {
        File[] found = new File(Environment.getExternalStorageDirectory(), "audio_video/" + folder()).listFiles();
        List<FileItem> files = new ArrayList<FileItem>();
        if (found != null) {
            Arrays.sort(found);
            for (File file : found) {
                files.add(new FileItem(file.getName(), kind(), file.getPath(), VideoSelectionFragment.formatFileSize(file.length())));
            }
        }
        return files;
    }

    public void startPlayer(Intent intent) {
        startActivity(intent);
    }

    /** Fills a row of the list with the file's name and size. */
    static View row(Context context, View convertView, FileItem item) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.file_row, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.info)).setText(item.info);
        return convertView;
    }
}
