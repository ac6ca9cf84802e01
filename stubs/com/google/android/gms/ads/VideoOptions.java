package com.google.android.gms.ads;

/** Ad stand-in: never fills and never calls back, so the app runs without an ad service. */
public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
