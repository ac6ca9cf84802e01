package com.google.android.gms.ads;

/** Ad stand-in: never fills and never calls back, so the app runs without an ad service. */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
