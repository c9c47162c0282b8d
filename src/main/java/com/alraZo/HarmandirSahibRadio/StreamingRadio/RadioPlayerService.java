/*
 * Each start command drops any earlier player and prepares a new MediaPlayer asynchronously on the
 * stored temp radio. onPrepared then starts playback, stores that radio as the current one and
 * shows the playback notification. A bad data source or a player error calls stopSelf. That leads
 * to onDestroy, which releases the player and stores the stopped state, so both paths end in the
 * same place.
 */
package com.alraZo.HarmandirSahibRadio.StreamingRadio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.alraZo.HarmandirSahibRadio.App.AppController;
import com.alraZo.HarmandirSahibRadio.App.PrefManager;
import com.alraZo.HarmandirSahibRadio.App.RadioKeys;
import com.alraZo.HarmandirSahibRadio.Fragment.RadiosFragment;
import com.alraZo.HarmandirSahibRadio.Model.Radio;
import com.alraZo.HarmandirSahibRadio.Utils.NotificationUtil;

import java.io.IOException;

/**
 * Plays the URL of PrefManager's temp radio. The status code and text it stores (1 buffering,
 * 2 playing, 3 stopped) and the PLAY_INIT, PLAY_START and PLAY_STOP broadcasts drive
 * RadiosFragment's buttons.
 */
public class RadioPlayerService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private MediaPlayer mediaPlayer;
    private Radio mRadio;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Releasing first means a repeated start command never leaves an older player streaming
        // beside the new one.
        releasePlayer();
        mRadio = getPrefManager().GetTempRadio();
        setStatus(1, "Buffering", RadiosFragment.PLAY_INIT);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(mRadio.RadioURL);
            // prepareAsync returns at once, so the status stays at 1 until onPrepared runs.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Only an IOException from setDataSource is caught here; stopSelf leads to onDestroy,
            // which sets status 3.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setStatus(2, "Playing", RadiosFragment.PLAY_START);
        // The current radio is stored only once playback has really started, not while it is still
        // buffering.
        getPrefManager().SetCurrentRadio(mRadio);
        NotificationUtil.show(this, RadioKeys.PLAYER_SERVICE_NOTIFICATION_ID, RadioKeys.NOTIFICATION_CHANNEL_ID_PLAYBACK_CHANNEL,
                mRadio.RadioName, "Playing", null, null, null, true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopSelf();
        // Returning true marks the error as handled, so MediaPlayer does not also call an
        // OnCompletionListener.
        return true;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        // Set after the release, so listeners that react to PLAY_STOP find the player already
        // gone.
        setStatus(3, "Stopped", RadiosFragment.PLAY_STOP);
        stopForeground(true);
        super.onDestroy();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setStatus(int code, String text, String action) {
        getPrefManager().SetPlayerStatusCode(code);
        getPrefManager().SetPlayerStatus(text);
        sendBroadcast(new Intent(action));
    }

    private PrefManager getPrefManager() {
        return AppController.getInstance().getPrefManger();
    }
}
