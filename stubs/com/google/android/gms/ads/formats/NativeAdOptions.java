package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Ad stand-in: never fills and never calls back, so the app runs without an ad service. */
public final class NativeAdOptions {
    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
