/*
 * Lists the files in the app's recording folder on external storage and starts or stops a
 * recording service. After view creation it asks for read-storage permission through Dexter. On
 * grant, RecordingArchives loads the folder's file names into a RecyclerView adapter or shows a
 * no-data panel. A tap on the recording layout asks for write permission; then recordingProcess
 * starts or stops MediaRecorderService, flips IsRecording and the button text and icon, and stores
 * the state in preferences. onCreateView reads that state back so a re-created view shows the stop
 * button. The toolbar search passes each query change to the adapter's filter.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.alraZo.HarmandirSahibRadio.Adapter.RecordingsAdapter;
import com.alraZo.HarmandirSahibRadio.App.AppController;
import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.StreamingRadio.RadioUtils;
import com.alraZo.HarmandirSahibRadio.StreamingRadioRecorder.MediaRecorderService;
import com.alraZo.HarmandirSahibRadio.Utils.DeviceUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordingFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    TextView txtNoData;
    RelativeLayout NoResult;
    ImageView imgRecording;
    RelativeLayout RecordingLayout;
    TextView txtRecording;
    /**
     * Set only by RecordingArchives, which replaces it with a new adapter on each call.
     */
    public RecordingsAdapter mAdapter;
    /**
     * Holds the last message placed in the no-data panel or toast.
     */
    public String NoDataMessage;
    public Unbinder unbinder;
    /**
     * Mirrors the stored recording status: read from preferences in onCreateView and flipped by
     * recordingProcess, which also writes it back.
     */
    private boolean IsRecording = false;
    DeviceUtils deviceUtils;
    /**
     * Rebuilt from scratch by getFiles on each listing.
     */
    private List<String> listRecordings;

    public static RecordingFragment newInstance() {
        return new RecordingFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recording_fragment_layout, container, false);

        setHasOptionsMenu(true);

        // Kept so the denied-permission snackbar can open the app's settings.
        deviceUtils = new DeviceUtils(getActivity());
        unbinder = ButterKnife.bind(this, rootView);
        ToolbarTitle = "Recordings";
        // The status is stored as a string, so any case of "true" counts. Anything else leaves the
        // layout's default start label and icon.
        if (AppController.getInstance().getPrefManger().GetRecordingStatus().equalsIgnoreCase("true")) {
            IsRecording = true;
            txtRecording.setText("Stop Recording");
            imgRecording.setImageResource(R.mipmap.ic_record_stop);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Permission is checked on every view creation, and the list loads only once it is
        // granted.
        requestReadStoragePermission();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The toolbar's search filters the listed recordings by file name.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit action;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.filter(newText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Lists the folder at the external storage root joined with Config.RECORDING_FOLDER. If the
     * folder is missing, listFiles gives null, getFiles turns that into an empty list, and the
     * panel shows "No Recordings Found".
     */
    public void RecordingArchives() {
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File rootpath = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + Config.RECORDING_FOLDER);

            File[] fs = rootpath.listFiles();

            getFiles(fs);

            // A fresh adapter is built each time, so calling this after a recording stops shows
            // the new file.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            FragmentManager fragmentManager = getFragmentManager();
            mAdapter = new RecordingsAdapter(getActivity(), fragmentManager, listRecordings);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            Log.d("Recording", "" + mAdapter.getItemCount());
            if (mAdapter.getItemCount() == 0) {
                NoDataMessage = "No Recordings Found";
                mRecyclerView.setVisibility(View.GONE);
                txtNoData.setText(NoDataMessage);
                NoResult.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                NoResult.setVisibility(View.GONE);
            }
        } else {
            // With storage unmounted only the toast and message change; the list and panel
            // visibility stay as they were.
            NoDataMessage = "NO SD Card";
            Toast.makeText(getContext(), NoDataMessage, Toast.LENGTH_LONG).show();
            txtNoData.setText(NoDataMessage);
        }
    }

    /**
     * Keeps only file names, not paths, in the order listFiles returns, which is not sorted. Null
     * input yields an empty list, never null.
     */
    private void getFiles(File[] files) {
        listRecordings = new ArrayList<String>();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                listRecordings.add(name);

            }
        }
    }


    private void requestReadStoragePermission() {
        // onSameThread delivers the listener callbacks on the thread that calls check, here the UI
        // thread, so the views can be touched directly.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            RecordingArchives();
                        } else {
                            // On denial the list is hidden and this message shows in the no-data
                            // panel instead.
                            NoDataMessage = "App might not work correctly without permissions.";
                            mRecyclerView.setVisibility(View.GONE);
                            txtNoData.setText(NoDataMessage);
                            NoResult.setVisibility(View.VISIBLE);
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show snackbar navigating to Settings
                            showDeniedSnackbar("Application cannot record any files on your device.");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system permission dialog without showing any
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Each tap on the recording layout passes through here, so write permission is re-checked
     * before every start or stop.
     */
    private void requestStorageWritePermission() {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            recordingProcess();
                        } else {
                            NoDataMessage = "Application cannot record any files on your device.";
                            mRecyclerView.setVisibility(View.GONE);
                            txtNoData.setText(NoDataMessage);
                            NoResult.setVisibility(View.VISIBLE);
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show snackbar navigating to Settings
                            showDeniedSnackbar("Application cannot record any files on your device.");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    private void showDeniedSnackbar(String MessageText) {
        // Anchored to the activity's drawer layout and shown until dismissed; its action opens the
        // app's settings through deviceUtils.
        Snackbar.make(getActivity().findViewById(R.id.drawer_layout), MessageText, Snackbar.LENGTH_INDEFINITE)
                .setAction("CHANGE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deviceUtils.openSettings();
                    }
                })
                .show();
    }

    /**
     * Called by the bound click on RecordingLayout.
     */
    public void StartRecording() {
        requestStorageWritePermission();
    }

    /**
     * Starting requires an online connection, and starting and stopping both require mounted
     * external storage; otherwise only a toast appears.
     */
    private void recordingProcess() {
        // Stopping is allowed offline, while starting needs a connection. For example, with
        // IsRecording false and no network, only the "NO INTERNET CONNECTION" toast appears.
        if (IsRecording || RadioUtils.isOnline(getContext())) {
            if (android.os.Environment.getExternalStorageState().equals
                    (android.os.Environment.MEDIA_MOUNTED)) {
                if (!IsRecording) {

                    txtRecording.setText("Stop Recording");
                    imgRecording.setImageResource(R.mipmap.ic_record_stop);
                    IsRecording = true;
                    // Any running instance is stopped first, so the start below begins a fresh
                    // service.
                    getContext().stopService(new Intent(getContext(), MediaRecorderService.class));
                    getContext().startService(new Intent(getContext(), MediaRecorderService.class));
                    // Persisting "true" lets onCreateView restore the stop button when the view is
                    // rebuilt.
                    AppController.getInstance().getPrefManger().SetRecordingStatus("true");

                } else {
                    AppController.getInstance().getPrefManger().SetRecordingStatus("false");
                    txtRecording.setText("Start Recording");
                    imgRecording.setImageResource(R.mipmap.ic_record);
                    IsRecording = false;
                    getContext().stopService(new Intent(getContext(), MediaRecorderService.class));
                    // Re-reads the folder so the recording that just ended appears in the list.
                    RecordingArchives();
                    if (Config.DisplayAds) {
                        // Shown only when ads are enabled in Config, and only after a recording is
                        // stopped.
                        showInterstitialAd(getActivity());
                    }
                }
            } else {

                Toast.makeText(getContext(), "NO SD Card", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "NO INTERNET CONNECTION", Toast.LENGTH_LONG).show();
        }

    }
}
