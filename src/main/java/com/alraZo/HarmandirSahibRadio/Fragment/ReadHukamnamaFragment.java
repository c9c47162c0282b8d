/*
 * Shows the day's hukamnama: once the view exists, a blocking progress dialog appears and a
 * background thread downloads and parses the page at Config.HUKAMNAMA_URL with Jsoup. The thread
 * gathers the Gurmukhi text, the Punjabi and English meanings and their date and ang lines into
 * string builders. It then posts them to the bound text views on the UI thread and dismisses the
 * dialog. Views are bound in onCreateView and unbound in onDestroyView, so the posted update
 * checks for null in case teardown came first. A helper also captures the window as a JPEG on
 * external storage and opens it in an image viewer.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.Utils.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ReadHukamnamaFragment extends BaseFragment {
    TextView txtHukamnama;
    TextView txtHukamnamaPunjabi;
    TextView txtHukamnamaEnglish;
    TextView lblPunjabiDateAng;
    TextView lblEnglishDateAng;
    /**
     * Created in onCreateView and shown in onViewCreated. It is dismissed by the worker's UI
     * update, by the failure path after it, or by onDestroyView, whichever runs.
     */
    ProgressDialog progressDialog;
    private Unbinder unbinder;
    /**
     * The Gurmukhi font from assets, set only on the views that hold Gurmukhi script; the English
     * text view and English date label keep their default typeface.
     */
    private Typeface lngFont;

    public ReadHukamnamaFragment() {
    }

    /**
     * The arguments bundle is empty; it is set so the fragment always has a non-null arguments
     * object.
     */
    public static ReadHukamnamaFragment newInstance() {
        Bundle args = new Bundle();
        ReadHukamnamaFragment fragment = new ReadHukamnamaFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.read_hukamnama_layout, container, false);


        setHasOptionsMenu(true);

        // Must run before the setTypeface calls below, since the text view fields stay null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, rootView);
        progressDialog = new ProgressDialog(getActivity());

        // The font is applied to the Gurmukhi text, the Punjabi meaning and the Punjabi date
        // label.
        lngFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gurbaniakharheavy.ttf");
        txtHukamnama.setTypeface(lngFont);
        txtHukamnamaPunjabi.setTypeface(lngFont);
        lblPunjabiDateAng.setTypeface(lngFont);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Shown before the fetch starts and made non-cancelable, so the user waits until the
        // posted update or onDestroyView dismisses it.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait..");
        // Returns at once; the download and parse continue on a new thread while the dialog stays
        // up.
        getWebsite();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; a second call throws IllegalStateException. The dialog goes
        // with the views, since the fetch no longer shows anything.
        unbinder.unbind();
        progressDialog.dismiss();
    }


    /**
     * The download runs off the main thread, since Android refuses network access on the UI
     * thread. The builders are written only by the worker before the UI runnable is posted, and
     * the runnable only reads them.
     */
    private void getWebsite() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // One builder per shown piece. They are final so the UI runnable can capture them,
                // and any left empty after a failure simply show as empty text.
                final StringBuilder HukamnamaBuilder = new StringBuilder();
                final StringBuilder HukamnamaPunjabiMeaningBuilder = new StringBuilder();
                final StringBuilder HukamnamaPunjabiDateBuilder = new StringBuilder();
                final StringBuilder HukamnamaPunjabiAngBuilder = new StringBuilder();

                final StringBuilder HukamnamaEnglishMeaningBuilder = new StringBuilder();
                final StringBuilder HukamnamaEnglishDateBuilder = new StringBuilder();
                final StringBuilder HukamnamaEnglishAngBuilder = new StringBuilder();

                try {
                    // The stream is decoded as windows-1252, and the URL doubles as the base URI
                    // for resolving relative links.
                    Document document = Jsoup.parse(new URL(Config.HUKAMNAMA_URL).openStream(), "windows-1252", Config.HUKAMNAMA_URL);
                    // Gurmukhi text of the hukamnama
                    Elements HukamnamaGurmukhi = document.select("body > center:nth-child(2) > table > tbody > tr");

                    // Each table row becomes one line: Jsoup joins the texts of the row's cells
                    // with spaces. A row with cells "a" and "b" therefore appends "a b\n".
                    for (Element element : HukamnamaGurmukhi) {
                        HukamnamaBuilder.append(element.select("td").text());
                        HukamnamaBuilder.append("\n");
                    }
                    // These selectors depend on the exact element positions in the page and match
                    // nothing if its layout shifts, and get(0) then throws. Only the first match
                    // is used.
                    Elements PunjabiDate = document.select("body > div:nth-child(4) > table > tbody > tr > td:nth-child(1) > font");
                    HukamnamaPunjabiDateBuilder.append(PunjabiDate.get(0).text());
                    Elements PunjabiAng = document.select("body > div:nth-child(4) > table > tbody > tr > td:nth-child(2) > font");
                    HukamnamaPunjabiAngBuilder.append(PunjabiAng.get(0).text());
                    // Punjabi meaning
                    Elements PunjabiHukamnama = document.select("body > div:nth-child(4) > blockquote > center > table:nth-child(1) > tbody > tr");

                    for (Element element : PunjabiHukamnama) {
                        HukamnamaPunjabiMeaningBuilder.append(element.select("td").text());
                        HukamnamaPunjabiMeaningBuilder.append("\n");
                    }

                    Elements EnglishDate = document.select("body > div:nth-child(4) > blockquote > table > tbody > tr > td:nth-child(1) > font");
                    HukamnamaEnglishDateBuilder.append(EnglishDate.get(0).text());
                    Elements EnglishAng = document.select("body > div:nth-child(4) > blockquote > table > tbody > tr > td:nth-child(2) > font");
                    HukamnamaEnglishAngBuilder.append(EnglishAng.get(0).text());
                    // English meaning
                    Elements EnglishHukamnama = document.select("body > div:nth-child(4) > blockquote > center > table:nth-child(3) > tbody > tr");

                    for (Element element : EnglishHukamnama) {
                        HukamnamaEnglishMeaningBuilder.append(element.select("td").text());
                        HukamnamaEnglishMeaningBuilder.append("\n");
                    }


                } catch (IOException | IndexOutOfBoundsException e) {
                    // show whatever was collected so far, also when a selector matches nothing
                }

                // Runs whether or not the catch above stopped the fetch, so the views show whatever
                // was appended before the failure.
                try {
                    // getActivity() is null once the fragment is detached, and the
                    // NullPointerException from that lands in the catch below, which still
                    // dismisses the dialog.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Views may only be changed on the UI thread, hence runOnUiThread. They
                            // are null once onDestroyView has unbound them.
                            if (txtHukamnama == null)
                                return;
                            txtHukamnama.setText(HukamnamaBuilder.toString());
                            txtHukamnamaPunjabi.setText(HukamnamaPunjabiMeaningBuilder.toString());
                            // Date and ang share one label on two lines, for example a date "X"
                            // and ang "Y" show as "X\nY".
                            lblPunjabiDateAng.setText(HukamnamaPunjabiDateBuilder.toString() + "\n" + HukamnamaPunjabiAngBuilder.toString());
                            lblEnglishDateAng.setText(HukamnamaEnglishDateBuilder.toString() + "\n" + HukamnamaEnglishAngBuilder.toString());
                            txtHukamnamaEnglish.setText(HukamnamaEnglishMeaningBuilder.toString());
                            Log.d("HukamnamaPunjabiDate", HukamnamaPunjabiDateBuilder.toString());
                            Log.d("HukamnamaPunjabiAng", HukamnamaPunjabiAngBuilder.toString());
                            if (progressDialog != null)
                                progressDialog.dismiss();
                        }
                    });
                } catch (Exception ex) {
                    // Posting failed, so no UI update will dismiss the dialog; it is done here
                    // instead.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }
        }).start();
    }


    /**
     * Captures the whole window through its drawing cache and writes it as a JPEG to the root of
     * external storage. The file is named after the Date's default string form. It then opens the
     * file in a viewer. Any failure along the way, including a missing viewer, is caught and
     * printed.
     */
    private void takeScreenshot() {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            // create bitmap screen capture
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

            View rootView = getActivity().getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The bitmap is made while the cache is still enabled; disabling it on the next line
            // discards the cached image.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // Quality 100 is the highest JPEG setting, giving the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            if (DeviceUtils.IsHasmarshmallow()) {
                // Installs an empty VM policy, which removes any StrictMode VM checks before a
                // file URI is handed to another app in openScreenshot.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

            }
            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }


}
