package com.talterio.indian.freebrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import browse.indian.freebrowser.R;

import java.io.File;
import java.util.List;

/**
 * The trimmed videos.
 */
public class FileFragment extends FileListFragment {

    @Override
    String folder() {
        return "trim video";
    }

    @Override
    String kind() {
        return "video";
    }

    @Override
    BaseAdapter adapter(List<FileItem> files) {
        return new FileListAdapter(this, files);
    }

    static final class FileListAdapter extends BaseAdapter {
        final List<FileItem> files;
        final Context context;
        final FileFragment fragment;

        FileListAdapter(FileFragment fragment, List<FileItem> files) {
            this.fragment = fragment;
            this.context = fragment.d();
            this.files = files;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = row(context, convertView, files.get(position));
            File file = new File(files.get(position).path);
            row.setOnClickListener(new FileFragment$FileListAdapter$1(this, file));
            row.findViewById(R.id.file_icon).setOnClickListener(new FileFragment$FileListAdapter$2(this, file));
            row.findViewById(R.id.options).setOnClickListener(new FileFragment$FileListAdapter$3(this, position));
            return row;
        }
    }
}
