/*
 * Stand-in for the Casty library's player on a Chromecast device (see Casty): it keeps the media
 * it was handed and whether it plays.
 */
package pl.droidsonroids.casty;

import android.util.Log;

public class CastyPlayer {
    private MediaData mediaData;
    private boolean playing;

    public void loadMediaAndPlay(MediaData mediaData) {
        this.mediaData = mediaData;
        playing = true;
        Log.d("CastyPlayer", "playing " + mediaData.url);
    }

    public void pause() {
        playing = false;
    }
}
