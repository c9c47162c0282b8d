/*
 * Stand-in for the Casty library's player on a Chromecast device (see Casty): it logs what the
 * device would play or pause.
 */
package pl.droidsonroids.casty;

import android.util.Log;

public class CastyPlayer {

    public void loadMediaAndPlay(MediaData mediaData) {
        Log.d("CastyPlayer", "playing " + mediaData.url);
    }

    public void pause() {
        Log.d("CastyPlayer", "paused");
    }
}
