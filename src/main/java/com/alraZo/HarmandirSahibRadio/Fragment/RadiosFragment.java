/*
 * Plays a live radio stream and shows its state through the play, pause and buffering views.
 * onCreateView builds a stream URL, saves it as the temporary radio in preferences and registers
 * myReceiver for the three PLAY_* broadcasts, each of which switches the buttons and spinner.
 * onViewCreated restores the same layout from the saved player status code and stops playback when
 * a call comes in. While a cast session is connected, the stream plays on the cast device and a
 * preference flag blocks local play and stop from the buttons. onDestroyView undoes the receiver,
 * the call listener and the view bindings.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.alraZo.HarmandirSahibRadio.App.AppController;
import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.Model.Radio;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.StreamingRadio.RadioUtils;
import com.alraZo.HarmandirSahibRadio.UI.DashboardActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.casty.Casty;
import pl.droidsonroids.casty.MediaData;

public class RadiosFragment extends BaseFragment {


    ImageView btnPlay;

    ImageView btnPause;
    ProgressBar loadingPanel;
    TextView txtBuffering;
    TextView txtNowPlaying;
    LinearLayout linearLayout2;

    /**
     * Saved in onAttach. onDestroyView uses it to unregister the receiver and remove the call
     * listener.
     */
    Context _context;

    private int mRadioType;
    private Unbinder unbinder;
    /**
     * Set in onCreateView. Both the cast media and the now-playing lookup read it, and until then
     * it is an empty string.
     */
    private String RADIO_URL = "";
    private PhoneStateListener callStateListener;


    /**
     * Each action names one of three states, buffering, playing or stopped, and is prefixed with
     * the app namespace.
     */
    public static final String PLAY_INIT = Config.App_NAMESPACE + ".PLAY_INIT_FROM_UTILS";
    public static final String PLAY_START = Config.App_NAMESPACE + ".PLAY_START_FROM_UTILS";
    public static final String PLAY_STOP = Config.App_NAMESPACE + ".PLAY_STOP_FROM_UTILS";

    public static RadiosFragment newInstance(int RadioType) {
        Bundle args = new Bundle();
        args.putInt("RadioType", RadioType);
        RadiosFragment fragment = new RadiosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each action sets the four views the way onViewCreated does for status codes 1, 2 and 3.
     * PLAY_INIT shows the spinner and buffering text and hides both buttons, PLAY_START shows only
     * pause, and PLAY_STOP shows only play. Any other action changes nothing.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(RadiosFragment.PLAY_INIT)) {
                Log.d("PLAY_INIT","PLAY_INIT");
                loadingPanel.setVisibility(View.VISIBLE);
                txtBuffering.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                btnPause.setVisibility(View.GONE);
            } else if (intent.getAction().equals(RadiosFragment.PLAY_START)) {
                loadingPanel.setVisibility(View.GONE);
                txtBuffering.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
            } else if (intent.getAction().equals(RadiosFragment.PLAY_STOP)) {
                loadingPanel.setVisibility(View.GONE);
                txtBuffering.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mRadioType stays 0 and no cast listener is set.
        if (getArguments() != null) {
            mRadioType = getArguments().getInt("RadioType");

            ((DashboardActivity) getActivity()).casty.setOnConnectChangeListener(new Casty.OnConnectChangeListener() {
                @Override
                public void onConnected() {
                    AppController.getInstance().getPrefManger().SetIsCastEnabled(true);
                    MediaData mediaData = createSampleMediaData();
                    ((DashboardActivity) getActivity()).casty.getPlayer().loadMediaAndPlay(mediaData);
                }

                @Override
                public void onDisconnected() {
                    AppController.getInstance().getPrefManger().SetIsCastEnabled(false);
                    ((DashboardActivity) getActivity()).casty.getPlayer().pause();

                }
            });

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment_layout, container, false);
        setHasOptionsMenu(true);
        unbinder = ButterKnife.bind(this, view);

        Radio mRadio = new Radio();
        mRadio.RadioName = Config.APP_NAME;

        if (mRadioType == 2) {
            // nextInt(17) gives 0 to 16, and adding 28 makes 28 to 44, which is appended to
            // RADIO_URL1. For example, a draw of 5 yields RADIO_URL1 followed by "33".
            Random objGenerator = new Random();
            int value = objGenerator.nextInt(17);
            value = value + 28;
            mRadio.RadioURL = Config.RADIO_URL1 + value;
            // INVISIBLE hides the row but, unlike GONE, keeps its space in the layout.
            linearLayout2.setVisibility(View.INVISIBLE);

        } else {
            Random objGenerator = new Random();
            int value = objGenerator.nextInt(17);
            value = value + 28;
            mRadio.RadioURL = Config.RADIO_URL1 + value;
            linearLayout2.setVisibility(View.INVISIBLE);
        }


        Log.d("radio.RadioURL", mRadio.RadioURL);
        RADIO_URL = mRadio.RadioURL;

        AppController.getInstance().getPrefManger().SetTempRadio(mRadio);

        // One receiver object is registered with a separate filter for each action. onDestroyView
        // unregisters it.
        IntentFilter filterPlayInit = new IntentFilter(PLAY_INIT);
        getActivity().registerReceiver(myReceiver, filterPlayInit);
        IntentFilter filterPlayStart = new IntentFilter(PLAY_START);
        getActivity().registerReceiver(myReceiver, filterPlayStart);
        IntentFilter filterPlayStop = new IntentFilter(PLAY_STOP);
        getActivity().registerReceiver(myReceiver, filterPlayStop);

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((DashboardActivity) getActivity()).casty.addMediaRouteMenuItem(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // Codes 1, 2 and 3 match PLAY_INIT, PLAY_START and PLAY_STOP, so a view rebuilt during
        // playback shows the right controls. Codes 2 and 3 set only the buttons, and any other
        // code leaves the layout's defaults.
        int CustomPlayerStatusCode = AppController.getInstance().getPrefManger().GetPlayerStatusCode();
        if (CustomPlayerStatusCode == 1) {
            loadingPanel.setVisibility(View.VISIBLE);
            txtBuffering.setVisibility(View.VISIBLE);
            btnPlay.setVisibility(View.GONE);
            btnPause.setVisibility(View.GONE);
        } else if (CustomPlayerStatusCode == 2) {
            btnPlay.setVisibility(View.GONE);
            btnPause.setVisibility(View.VISIBLE);
        } else if (CustomPlayerStatusCode == 3) {
            btnPlay.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
        }



        // Stop the radio while the phone rings or a call is active
        TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE ));
        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // React to incoming call.
                switch (state) {
                    // Only ringing and off-hook stop the stream. Idle only logs, so playback does
                    // not resume after the call ends.
                    case TelephonyManager.CALL_STATE_IDLE:
                        Log.d("DEBUG", "Phone is neither rining nor in a call");
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        Log.d("DEBUG", "Phone is Currently in A Call");
                        RadioUtils.StopRadio(getActivity());
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        Log.d("DEBUG", "Phone is Ringing");
                        RadioUtils.StopRadio(getActivity());
                        break;
                }
            }
        };
        // Register the listener wih the telephony manager; onDestroyView removes it
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);


        // Clears a cast flag left true with no live connection. Otherwise onRadioPlay would only
        // ever show the toast.
        if (!((DashboardActivity) getActivity()).casty.isConnected()) {
            AppController.getInstance().getPrefManger().SetIsCastEnabled(false);
        }
    }

    //region ** Button Events **

    public void onRadioPlay() {
        // While casting, play only shows a toast and pause does nothing, so local playback cannot
        // start alongside the cast stream.
        if (!AppController.getInstance().getPrefManger().GetIsCastEnabled()) {
            RadioUtils.PlayRadio(getActivity());
        } else {
            Toast.makeText(getActivity(), "Radio is currently playing on Chromecast.", Toast.LENGTH_LONG)
                    .show();
        }

    }

    public void onRadioPause() {

        if (!AppController.getInstance().getPrefManger().GetIsCastEnabled()) {
            RadioUtils.StopRadio(getActivity());
            // The interstitial ad appears only after a local stop, and only when Config.DisplayAds
            // is set.
            if (Config.DisplayAds) {
                showInterstitialAd(getActivity());
            }
        }

    }

    private MediaData createSampleMediaData() {

        // Describes RADIO_URL to the cast device as a live audio/mpeg music stream, with a title
        // and a cover image.
        MediaData mediaData = new MediaData.Builder(RADIO_URL).setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType("audio/mpeg")
                .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
                .setTitle("Listen to Live Kirtan from Sachkhand Shri Harmandir Sahib, Amritsar")
                .addPhotoUrl("https://drive.google.com/uc?export=download&id=1Z-j6R5ump-aQ4WRCmkUNDunk9Bygvmaz")
                .build();
        return mediaData;

    }

    //endregion


    //region ** Class Life Cycle **

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //endregion





    //region ** Others Methods **

    public void getNowPlaying()
    {
        // Reads the current title from the stream's ICY metadata on a worker thread, because
        // network I/O may not run on the main thread. The result is then posted to txtNowPlaying.
        Log.w("getNowPlaying", "fired");
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                URL url;
                String metadirect = null;
                try
                {
                    url = new URL(RADIO_URL);
                    URLConnection urlConn = url.openConnection();
                    // Asking for metadata makes a server that supports it send icy-metaint, the
                    // number of audio bytes between metadata blocks. Without that header, the
                    // title stays null.
                    urlConn.setRequestProperty("Icy-MetaData", "1");
                    Pattern p;
                    if(urlConn.getHeaderField("icy-metaint")!=null)
                    {
                        // Skip the audio bytes up to the first metadata block
                        int metaint = Integer
                                .valueOf(urlConn.getHeaderField("icy-metaint"));
                        InputStream is = urlConn.getInputStream();
                        // skip may skip fewer bytes than asked, so it loops until exactly metaint
                        // bytes are passed. It also skips none at the end of the stream, which a
                        // read then tells.
                        for (int skipped = 0; skipped < metaint;) {
                            long count = is.skip(metaint - skipped);
                            // A skip of 0 can mean either a stall or the end of the stream.
                            // Reading one byte tells the two apart, and that byte counts as
                            // skipped through Math.max.
                            if (count == 0 && is.read() == -1)
                                throw new EOFException();
                            skipped += Math.max(count, 1);
                        }
                        // The length byte counts 16-byte units, so a byte of 3 means 48 bytes. At
                        // the end of the stream read gives -1, which becomes -16 and throws.
                        int metadataLength = is.read() * 16;
                        if (metadataLength < 0)
                            throw new EOFException();
                        byte[] metadata = new byte[metadataLength];
                        // read may return fewer bytes than asked, so this loops. If the stream
                        // ends early, the rest of the array stays zero and trim removes it.
                        for (int read = 0; read < metadataLength;) {
                            int count = is.read(metadata, read, metadataLength - read);
                            if (count == -1)
                                break;
                            read += count;
                        }
                        String rawMetadata = new String(metadata).trim();

                        Log.w("metadata", rawMetadata);
                        // Captures the text between the first pair of quote characters of the
                        // metadata, which hold the title.
                        p = Pattern.compile("[\"'](.+?)[\"']");
                        Matcher m = p.matcher(rawMetadata);
                        // For example, StreamTitle='Artist - Song'; yields Artist - Song. If there
                        // is no quoted text, the title stays null.
                        if (m.find()) {
                            metadirect = m.group(1);

                        }
                        is.close();
                    }
                    else {
                        metadirect = null;
                    }
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // The fragment may be detached while the request runs. getActivity() then returns
                // null and the result is dropped.
                if (getActivity() != null)
                {
                    final String finalMetadirect = metadirect;
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Views may only be changed on the UI thread. A null title is passed
                            // on unchanged.
                            txtNowPlaying.setText(finalMetadirect);
                        }
                    });
                }
            }
        }).start();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this._context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered before unbind nulls the views it touches, so no late
        // broadcast reaches null fields.
        _context.unregisterReceiver(myReceiver);
        ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        unbinder.unbind();
    }

    public void startNowPlayingThread() {
    }

    //endregion

}
