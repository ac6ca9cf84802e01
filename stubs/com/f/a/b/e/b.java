package com.f.a.b.e;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/* Stand-in under a shrunk name of Universal Image Loader 1.9.5, handed on to the real library:
 * ImageViewAware. */
public final class b extends ImageViewAware {
    public b(ImageView imageView) {
        super(imageView);
    }
}
