/*
 * Each start shows the recording notification, sets the volatile flag and starts a worker thread
 * that copies Config.RADIO_URL1 into a new .mp3. onDestroy clears the flag, and the worker's loop
 * ends at its next check. The flag is the only state the main and worker threads share. The worker
 * stops on its own at the end of the stream or on an IOException, even while the service keeps
 * running.
 */
package com.alraZo.HarmandirSahibRadio.StreamingRadioRecorder;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.App.RadioKeys;
import com.alraZo.HarmandirSahibRadio.Utils.NotificationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the live stream into a new file of the recordings folder, named from the date and time,
 * until the service is stopped.
 */
public class MediaRecorderService extends Service {
    /**
     * volatile so the worker thread sees the false written by onDestroy on the main thread.
     */
    private volatile boolean IsRecording;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationUtil.show(this, RadioKeys.RECORDING_SERVICE_NOTIFICATION_ID, RadioKeys.NOTIFICATION_CHANNEL_ID_RECORDING_CHANNEL,
                RadioKeys.RECORDING_NOTIFICATION_TITLE, "Recording " + Config.APP_NAME, null, null, null, true);
        // Set before the thread starts, so record's first loop check sees true.
        IsRecording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Runs on a worker thread: copies the stream's bytes into the file until onDestroy clears
     * IsRecording.
     */
    private void record() {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + Config.RECORDING_FOLDER);
        // The return value is not checked; if the folder cannot be made, the FileOutputStream
        // below throws and the error is logged.
        folder.mkdirs();
        // Locale.US keeps the digits of the timestamp name ASCII whatever the device locale.
        String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".mp3";
        // try-with-resources closes both streams whether the copy ends by a stop, the end of the
        // stream or an error.
        try (InputStream in = new URL(Config.RADIO_URL1).openConnection().getInputStream();
             OutputStream out = new FileOutputStream(new File(folder, name))) {
            byte[] buffer = new byte[4096];
            int count;
            // The flag is read before each read, so a stop takes effect only after the current
            // read returns, and a stalled stream holds the thread in read.
            while (IsRecording && (count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("MediaRecorderService", "recording failed", e);
        }
    }

    @Override
    public void onDestroy() {
        // Only signals the worker; this does not wait for it, so the file may still be written to
        // briefly after the service is gone.
        IsRecording = false;
        stopForeground(true);
        super.onDestroy();
    }
}
