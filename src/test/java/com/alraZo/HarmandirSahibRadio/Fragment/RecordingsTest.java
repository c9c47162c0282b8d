/*
 * Tests the recordings screen against the real external-storage folder. It covers the empty,
 * unmounted and permission-denied states, and recording the local stream through
 * MediaRecorderService until it is stopped. It also covers renaming, playing, deleting and
 * searching rows. Files are made in Config.RECORDING_FOLDER before the screen opens, so they are
 * there when it lists the folder.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.App.RadioKeys;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.StreamingRadioRecorder.MediaRecorderService;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import streamserver.StreamServer;

public class RecordingsTest extends AppTest {

    /**
     * Same folder path that MediaRecorderService writes to; made if absent so a test can place
     * files before opening the screen.
     */
    private File folder() {
        File folder = new File(Environment.getExternalStorageDirectory(), Config.RECORDING_FOLDER);
        folder.mkdirs();
        return folder;
    }

    /**
     * Looks up a view inside the row at this adapter position; that row must already be laid out.
     */
    private View row(RecordingFragment recordings, int position, int id) {
        return recordings.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listShowsEachStateOfTheFolder() {
        RecordingFragment recordings = open("btnRecordings");
        // The screen's title replaces the app name while it is up, and leaving it puts the app
        // name back.
        assertEquals("Recordings", activity.getTitle().toString());
        assertEquals("No Recordings Found", recordings.txtNoData.getText().toString());
        back();
        assertEquals(Config.APP_NAME, activity.getTitle().toString());

        // Storage is unmounted after startApp mounted it, so the reopened screen shows both the
        // no-data text and a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        recordings = open("btnRecordings");
        assertEquals("NO SD Card", recordings.txtNoData.getText().toString());
        assertEquals("NO SD Card", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedReadPermissionTellsSoAndOffersTheSettings() {
        // Denied before opening, so the screen's permission request starts DexterActivity, which
        // the test builds and answers with a denial.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecordingFragment recordings = open("btnRecordings");
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        int requestCode = shadowOf(dexter).getLastRequestedPermission().requestCode;
        dexter.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("App might not work correctly without permissions.", recordings.txtNoData.getText().toString());

        // The snackbar action is expected to open this app's details page in system settings, as
        // DeviceUtils.openSettings builds it.
        click(activity.findViewById(com.google.android.material.R.id.snackbar_action));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // "package:" plus the package name is the URI that Uri.fromParts("package", name, null)
        // gives.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void recordSavesTheStreamUntilStopped() throws Exception {
        // startStream serves the eight bytes 1 to 8 and points Config.RADIO_URL1 at them.
        try (StreamServer server = startStream("Asa Di Vaar")) {
            RecordingFragment recordings = open("btnRecordings");
            // The tap only asks for the service; startRequested creates it, and its worker begins
            // copying.
            click(recordings.RecordingLayout);
            ServiceController<MediaRecorderService> recorder = startRequested(MediaRecorderService.class);
            assertEquals(RadioKeys.RECORDING_SERVICE_NOTIFICATION_ID, shadowOf(recorder.get()).getLastForegroundNotificationId());
            assertEquals("Stop Recording", recordings.txtRecording.getText().toString());
            // The label still reads Stop after leaving and reopening, so it must not depend on the
            // first fragment instance.
            back();
            RecordingFragment reopened = open("btnRecordings");
            assertEquals("Stop Recording", reopened.txtRecording.getText().toString());

            // Waits for the worker to have made exactly one file that is no longer empty.
            waitFor(() -> {
                File[] files = folder().listFiles();
                return files != null && files.length == 1 && files[0].length() > 0;
            });
            // No active network before the stop tap; the rest of the test shows the stop still
            // completes and the file is listed.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            click(reopened.RecordingLayout);
            // destroy runs onDestroy, clearing the flag so the worker's copy loop ends.
            recorder.destroy();
            assertEquals("Start Recording", reopened.txtRecording.getText().toString());
            assertEquals(1, reopened.mAdapter.getItemCount());
            byte[] saved = Files.readAllBytes(folder().listFiles()[0].toPath());
            // The first and last of the eight served bytes, so the file holds the stream from its
            // start.
            assertEquals(1, saved[0]);
            assertEquals(8, saved[7]);
            // A dialog is expected to be showing once the recording has stopped.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void recordRefusesWithoutStorage() {
        RecordingFragment recordings = open("btnRecordings");
        // Unmounted after the screen opened, so the storage check must happen when the tap comes,
        // not only when the list loads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(recordings.RecordingLayout);
        assertEquals("NO SD Card", ShadowToast.getTextOfLatestToast());
        assertEquals("Start Recording", recordings.txtRecording.getText().toString());
    }

    @Test
    public void rowsRenamePlayAndDelete() throws IOException {
        // An empty file is enough, since a row needs only the file's name.
        File kept = new File(folder(), "asa-di-vaar.mp3");
        kept.createNewFile();
        RecordingFragment recordings = open("btnRecordings");

        rename(recordings, "morning.mp3");
        File renamed = new File(folder(), "morning.mp3");
        assertTrue(renamed.exists());
        assertFalse(kept.exists());
        assertEquals("File Rename Changed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("morning.mp3", ((TextView) row(recordings, 0, R.id.hdName)).getText().toString());
        File taken = new File(folder(), "evening.mp3");
        taken.createNewFile();
        // The target name already exists, so the rename must fail and leave the renamed file in
        // place.
        rename(recordings, "evening.mp3");
        assertTrue("a taken name is not overwritten", renamed.exists());
        assertEquals("File Rename Failed", ShadowToast.getTextOfLatestToast());

        // Play is expected to open a chooser around an audio intent for the row's file.
        click(row(recordings, 0, R.id.BtnPlay));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", play.getType());
        assertEquals(renamed.getPath(), play.getData().getPath());

        click(row(recordings, 0, R.id.BtnDelete));
        // The negative button cancels, so the file must still exist.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(renamed.exists());
        // The second delete tap, confirmed this time, removes both the file and its row.
        click(row(recordings, 0, R.id.BtnDelete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(renamed.exists());
        assertEquals(0, recordings.mAdapter.getItemCount());
    }

    /**
     * The rename happens when the name field loses focus: the text is set while it has focus, then
     * clearFocus commits it.
     */
    private void rename(RecordingFragment recordings, String to) {
        EditText name = (EditText) row(recordings, 0, R.id.txtFileName);
        name.requestFocus();
        name.setText(to);
        name.clearFocus();
        idle();
    }

    @Test
    public void searchFiltersRecordingsByName() throws Exception {
        new File(folder(), "morning.mp3").createNewFile();
        new File(folder(), "evening.mp3").createNewFile();
        RecordingFragment recordings = open("btnRecordings");
        assertEquals(2, recordings.mAdapter.getItemCount());
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // "MORN" in capitals matches morning.mp3, so the search ignores case.
        search.setQuery("MORN", false);
        Thread.sleep(500);
        // After half a second without idling the looper, both rows are still shown, because the
        // filter result reaches the adapter only on the main thread.
        assertEquals("the shown list changes only on the main thread", 2, recordings.mAdapter.getItemCount());
        waitFor(() -> recordings.mAdapter.getItemCount() == 1
                && "morning.mp3".contentEquals(((EditText) row(recordings, 0, R.id.txtFileName)).getText()));

        // Deletes the only filtered row.
        click(row(recordings, 0, R.id.BtnDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Clearing the query then shows only evening.mp3, so the deleted file also left the full
        // list, not just the filtered one.
        search.setQuery("", false);
        waitFor(() -> recordings.mAdapter.getItemCount() == 1
                && "evening.mp3".contentEquals(((EditText) row(recordings, 0, R.id.txtFileName)).getText()));
    }
}
