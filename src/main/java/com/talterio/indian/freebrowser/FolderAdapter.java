/*
 * Shows one row per Folder from ListDataAdapter's items, with the folder's name and its count. A
 * fresh view is inflated from folder_row and its TextViews are looked up once, and recycled views
 * get them back from their tag.
 */
package com.talterio.indian.freebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import browse.indian.freebrowser.R;

import java.util.ArrayList;

public final class FolderAdapter extends ListDataAdapter<Folder> {


    ArrayList<Folder> folders;
    private ArrayList<Folder> foldersCopy;
    private ArrayList<Folder> foldersBackup;
    private Context context;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        // The holder is set as the tag at the end of every call, which is what lets a recycled
        // convertView reach the else branch later.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new FolderViewHolder();
            convertView = inflater.inflate(R.layout.folder_row, null);

            holder.folderName = (TextView) convertView.findViewById(R.id.folder_name);
            holder.countLabel = (TextView) convertView.findViewById(R.id.count);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        Folder folder = getItem(position);
        holder.folderName.setText(folder.name);
        // count is an int, so it is turned into text first; passing the int itself would be taken
        // as a string resource id.
        holder.countLabel.setText(String.valueOf(folder.count));

        foldersCopy = folder;
        foldersBackup = folder;
        folders = folder;
        convertView.setTag(holder);
        return convertView;
    }

    final class FolderViewHolder {
        TextView folderName;
        TextView countLabel;
    }
}
