package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Ad stand-in: never fills and never calls back, so the app runs without an ad service. */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
