/*
 * Drives the radio screen with the real RadioPlayerService under Robolectric. It covers play and
 * pause, buttons set from the stored player state, stopping on a ringing call, the Cast menu item
 * and the now-playing title read from a local stream. The service's status writes and broadcasts
 * go through the shared PrefManager, which the assertions read back.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.alraZo.HarmandirSahibRadio.App.AppController;
import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.App.PrefManager;
import com.alraZo.HarmandirSahibRadio.App.RadioKeys;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.StreamingRadio.RadioPlayerService;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import streamserver.StreamServer;

public class RadioTest extends AppTest {
    /**
     * The same PrefManager instance the screen and the service use, so values set here are what
     * they read.
     */
    private final PrefManager pref = AppController.getInstance().getPrefManger();

    private ServiceController<RadioPlayerService> play(RadiosFragment radio) {
        String url = pref.GetTempRadio().RadioURL;
        // ShadowMediaPlayer needs media info for a URL before prepareAsync can complete.
        // MediaInfo(-1, 0) gives a duration of -1 and no preparation delay, so onPrepared runs as
        // soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(-1, 0));
        click(radio.btnPlay);
        // The click only asks for the service; startRequested creates it and runs onStartCommand.
        return startRequested(RadioPlayerService.class);
    }

    @Test
    public void playStartsTheStreamAndPauseStopsIt() {
        // With DisplayAds on, a dialog is expected to be showing after the stop, as asserted at
        // the end.
        Config.DisplayAds = true;
        RadiosFragment radio = open("btnRadio1");
        // Checked with startsWith, so anything added after Config.RADIO_URL1 still passes.
        assertTrue(pref.GetTempRadio().RadioURL.startsWith(Config.RADIO_URL1));
        ServiceController<RadioPlayerService> player = play(radio);
        assertEquals(View.VISIBLE, radio.btnPause.getVisibility());
        assertEquals(View.GONE, radio.btnPlay.getVisibility());
        assertEquals(2, pref.GetPlayerStatusCode());
        assertEquals(RadioKeys.PLAYER_SERVICE_NOTIFICATION_ID, shadowOf(player.get()).getLastForegroundNotificationId());
        assertEquals(RadioKeys.NOTIFICATION_CHANNEL_ID_PLAYBACK_CHANNEL, shadowOf(player.get()).getLastForegroundNotification().getChannelId());

        click(radio.btnPause);
        // Pause only asks for a stop; destroy then runs onDestroy, whose PLAY_STOP broadcast flips
        // the buttons back.
        assertEquals(RadioPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        player.destroy();
        idle();
        assertEquals(View.VISIBLE, radio.btnPlay.getVisibility());
        assertEquals(View.GONE, radio.btnPause.getVisibility());
        assertEquals(3, pref.GetPlayerStatusCode());
        assertEquals("Stopped", pref.GetPlayerStatus());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reopenedScreenShowsTheStoredPlayerState() {
        // Code 2 means playing; the screen picks its buttons from this stored code alone, with no
        // service running.
        pref.SetPlayerStatusCode(2);
        RadiosFragment radio = open("btnRadio2");
        assertEquals(View.VISIBLE, radio.btnPause.getVisibility());
        assertEquals(View.GONE, radio.btnPlay.getVisibility());
    }

    @Test
    public void ringingCallStopsTheRadio() {
        open("btnRadio1");
        back();
        // The call is rung on a screen opened for the second time, after one open and Back.
        RadiosFragment radio = open("btnRadio1");
        play(radio);
        // Setting the call state to ringing is expected to make the screen's call listener ask for
        // the service to stop.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(RadioPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void castItemConnectsAndDisconnects() {
        // A true flag stored before the screen opens must be cleared by the screen.
        pref.SetIsCastEnabled(true);
        RadiosFragment radio = open("btnRadio1");
        assertFalse("a stale flag is cleared", pref.GetIsCastEnabled());
        MenuBuilder menu = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        MenuItem cast = null;
        for (int i = 0; i < menu.size(); i++) {
            if ("Cast".contentEquals(menu.getItem(i).getTitle())) cast = menu.getItem(i);
        }

        // performItemAction runs the item as a tap would; here casty reports connected right away.
        menu.performItemAction(cast, 0);
        assertTrue(pref.GetIsCastEnabled());
        assertTrue(activity.casty.isConnected());
        click(radio.btnPlay);
        assertEquals("Radio is currently playing on Chromecast.", ShadowToast.getTextOfLatestToast());
        // While casting, Play shows a toast and no service start is asked for.
        assertNull(shadowOf(app).getNextStartedService());

        menu.performItemAction(cast, 0);
        assertFalse(pref.GetIsCastEnabled());
    }

    @Test
    public void nowPlayingShowsTheStreamTitle() throws Exception {
        try (StreamServer server = startStream("Asa Di Vaar")) {
            RadiosFragment radio = open("btnRadio1");
            // Called directly; the title arrives later from a worker, so waitFor keeps idling the
            // looper until it shows.
            radio.getNowPlaying();
            waitFor(() -> "Asa Di Vaar".contentEquals(radio.txtNowPlaying.getText()));
        }
    }
}
