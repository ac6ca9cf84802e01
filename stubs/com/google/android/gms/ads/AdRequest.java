package com.google.android.gms.ads;

/** Ad stand-in: never fills and never calls back, so the app runs without an ad service. */
public final class AdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
