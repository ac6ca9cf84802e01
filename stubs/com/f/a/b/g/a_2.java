package com.f.a.b.g;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * BitmapProcessor. */
public abstract class a_2 implements BitmapProcessor {
    public abstract Bitmap a(Bitmap bitmap);

    @Override
    public final Bitmap process(Bitmap bitmap) {
        return a(bitmap);
    }
}
