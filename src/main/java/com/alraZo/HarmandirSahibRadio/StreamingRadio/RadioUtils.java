/*
 * Static helpers that start and stop RadioPlayerService by explicit intent and check whether a
 * network is connected.
 */
package com.alraZo.HarmandirSahibRadio.StreamingRadio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class RadioUtils {

    /**
     * Starts RadioPlayerService, which plays PrefManager's temp radio.
     */
    public static void PlayRadio(Context context) {
        context.startService(new Intent(context, RadioPlayerService.class));
    }

    public static void StopRadio(Context context) {
        // stopService leads to the service's onDestroy, which releases the player and broadcasts
        // PLAY_STOP.
        context.stopService(new Intent(context, RadioPlayerService.class));
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
