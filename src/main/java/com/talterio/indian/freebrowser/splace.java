/*
 * Splash screen that starts the first interstitial load, then after three seconds opens
 * MainActivity and finishes itself so Back does not return here.
 */
package com.talterio.indian.freebrowser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import browse.indian.freebrowser.R;

public class splace extends android.support.v7.app.AppCompatActivity {
    private static int splashDelay = 3000;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splace);
        // Loading starts here so an ad may be ready by the time later screens call
        // showInterstitial.
        AdHelper.setupInterstitial(this);

        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                Intent mainIntent = new Intent(splace.this, MainActivity.class);
                splace.this.startActivity(mainIntent);
                splace.this.finish();
            }
        }, splashDelay);
    }
}
