/*
 * Exposes the running Application through a static field set in onCreate, so getInstance returns
 * null until onCreate has run.
 */
package com.alraZo.HarmandirSahibRadio.App;

import android.app.Application;

/**
 * The application: one instance for the process, holding the app's PrefManager.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private PrefManager pref;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public PrefManager getPrefManger() {
        // Built on the first call; later calls get that same PrefManager.
        if (pref == null) {
            pref = new PrefManager(this);
        }
        return pref;
    }
}
