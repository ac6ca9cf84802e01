/*
 * Starts the audio player for a tapped PDF list row, passing the item's file path in the Result
 * extra with key 1 and starting the activity directly from the adapter's context.
 */
package com.talterio.indian.freebrowser;

import android.content.Intent;
import android.view.View;

import java.io.File;

final
class PdfListRowClickListener
        implements View.OnClickListener {
    final   PdfListFragment.PdfListAdapter  adapter;
    final   int                             position;

    PdfListRowClickListener(PdfListFragment.PdfListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(adapter.items.get(position).path);
        Intent intent = new Intent(adapter.context, AudioPlayer.class);
        intent.putExtra("key", 1);
        intent.putExtra("Result", String.valueOf(file));
        adapter.context.startActivity(intent);
    }
}
