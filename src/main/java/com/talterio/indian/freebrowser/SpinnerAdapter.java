/*
 * Binds SpinnerItem titles to a spinner. The constructor chosen sets mode: the general Context one
 * gives 0 and the Convert_to_Music one gives 1, which only switches the closed view's text from
 * white to black. The closed view is inflated from spinner_item_select and drop-down rows from
 * spinner_item_list, the latter caching their TextView in a SpinnerViewHolder tag so later binds
 * skip the lookup.
 */
package com.talterio.indian.freebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import browse.indian.freebrowser.R;

import java.util.List;

public final class SpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    int mode;
    Context context;
    List<SpinnerItem> items = null;

    public SpinnerAdapter(Context context2, List<SpinnerItem> objects) {
        super(context2, R.layout.spinner_item_select, objects);
        mode = 0;
        this.context = context2;
        this.items = objects;
    }

    /**
     * Java picks this overload only when the argument's static type is Convert_to_Music; the same
     * object passed as a plain Context gets mode 0.
     */
    public SpinnerAdapter(Convert_to_Music context2, List<SpinnerItem> objects) {
        super(context2, R.layout.spinner_item_select, objects);
        mode = 1;
        this.context = context2;
        this.items = objects;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.spinner_item_select, null);
        }
        // A mode other than 0 or 1 leaves a recycled view showing its old text.
        if (mode == 0) {
            ((TextView) convertView.findViewById(R.id.text)).setText(this.items.get(position).title);
            ((TextView) convertView.findViewById(R.id.text)).setTextColor(context.getResources().getColor(R.color.white));
        } else if (mode == 1) {
            ((TextView) convertView.findViewById(R.id.text)).setText(this.items.get(position).title);
            ((TextView) convertView.findViewById(R.id.text)).setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.spinner_item_list, parent, false);
        }
        if (convertView.getTag() == null) {
            // The byte argument only selects the package-visible constructor; its value is
            // ignored.
            SpinnerViewHolder viewHolder = new SpinnerViewHolder((byte) 0);
            viewHolder.label = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        }
        ((SpinnerViewHolder) convertView.getTag()).label.setText(this.items.get(position).title);
        return convertView;
    }

    static final class SpinnerViewHolder {
        TextView label;

        SpinnerViewHolder(byte independent) {
            this();
        }

        private SpinnerViewHolder() {
        }
    }
}
