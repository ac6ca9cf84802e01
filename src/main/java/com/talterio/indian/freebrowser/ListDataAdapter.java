/*
 * Base adapter that keeps its own list of items; setItems replaces that list's contents and
 * notifies attached views.
 */
package com.talterio.indian.freebrowser;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, such as -1 or getCount(), return null instead of throwing.
        return position >= 0 && position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * clearFirst is always true and topLevel always false, so each call drops the old items and
     * appends data in order; null data leaves the list empty.
     */
    public final void setItems(List<T> data) {
        Boolean clearFirst = Boolean.TRUE;
        Boolean topLevel = Boolean.FALSE;
        if (clearFirst) {
            items.clear();
        }

        if (data != null) {
            if (topLevel)
                items.addAll(0, data);
            else
                items.addAll(data);
        }

        notifyDataSetChanged();
    }
}
