/*
 * Holds one app-wide interstitial ad and a rate-this-app prompt in static state. setupInterstitial
 * builds a new ad, requests it and attaches a listener that calls setupInterstitial again after a
 * failed load or a closed ad, so the static field keeps being replaced by a freshly loading ad.
 * showInterstitial only displays an ad that is already loaded, so it does nothing until
 * setupInterstitial has run and a load has finished. showRateDialog sends the user to this
 * package's store listing.
 */
package com.talterio.indian.freebrowser;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import browse.indian.freebrowser.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public final class AdHelper {
    static InterstitialAd interstitialAd;
    public static com.facebook.ads.c facebookAd;
    public static int screenHeight = 0;
    public static int tapCount = 0;
    public static int screenWidth = 0;

    public static void setupInterstitial(final Context context) {
        // Each call replaces the static instance; the context captured by the listener below is
        // reused for every later reload.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.inter_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(context.getResources().getString(R.string.inter_ad))
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();

            }

            // Reloads after a failure or after the ad was closed.
            @Override
            public final void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                setupInterstitial(context);
            }

            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                setupInterstitial(context);
            }
        });


    }

    // Skips showing roughly one time in five.
    public static void showInterstitial() {
        // A new Random per call makes each call independent; before setup, or while a load is
        // still pending, the checks below let the call pass without showing anything.
        if (new Random().nextInt(5) != 2) {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }


    public static void showRateDialog(final Context context) {
        AlertDialog.Builder alertDialogue_back = new AlertDialog.Builder(context);
        alertDialogue_back.setCancelable(true);
        alertDialogue_back.setTitle("Enjoy this Application?");
        alertDialogue_back.setMessage("Give us some stars!!!");
        alertDialogue_back.setPositiveButton("OK,Lets go", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The MyApplicationclass calls run before any store launch, so they take effect
                // even if opening the store then throws.
                if (MyApplicationclass.isCheck()) {
                    MyApplicationclass.setChecked();
                }
                MyApplicationclass.setCheck();
                String appPackageName = context.getPackageName() + "";
                try {
                    // The market: scheme is tried first; when no installed app handles it, the
                    // catch retries with the web listing URL for the same package id.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                }
            }
        });
        alertDialogue_back.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogue_back.create().show();
    }


}
