/*
 * Stand-in for the interstitial ad service, which is not rebuilt: show() puts up a plain dialog
 * where the ad would be.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle("Advertisement").setPositiveButton("Close", null).show();
    }
}
