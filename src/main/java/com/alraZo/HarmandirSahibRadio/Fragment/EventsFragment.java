/*
 * Shows a document page in a WebView and picks the Punjabi or English address from the saved
 * language setting. onCreateView inflates the layout, binds webView and creates a progress dialog.
 * onViewCreated then shows the dialog, turns on JavaScript, makes the background transparent and
 * installs a client before loading getPageURL(). The client's onPageFinished closes the dialog, so
 * it has to be installed before loadUrl runs.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.alraZo.HarmandirSahibRadio.App.AppController;
import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.R;

public class EventsFragment extends BaseFragment {


    WebView webView;
    ProgressDialog progressDialog;


    public static EventsFragment newInstance() {
        return new EventsFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.events_fragment_layout, container, false);
        setHasOptionsMenu(true);
        // Sets webView through EventsFragment$$ViewBinder and keeps the Unbinder so the binding
        // can be released later.
        unbinder = ButterKnife.bind(this, view);



        // The dialog is created here and shown in onViewCreated. onPageFinished below dismisses
        // it, or onDestroy when the screen goes first.
        progressDialog = new ProgressDialog(getActivity());
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        progressDialog.show();
        webView.getSettings().setJavaScriptEnabled(true);
        // The dialog cannot be cancelled, so it stays on screen until onPageFinished or onDestroy
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait..");
        webView.setWebViewClient(new WebViewClient());
        // Transparent, so the layout behind the WebView shows through.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links opened from the page load in this same WebView rather than going to
                // another app.
                webView.loadUrl(url);
                return false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        });

        webView.loadUrl(getPageURL());
    }

    /**
     * The page the WebView shows; VideosEventsFragment shows its own in the same screen.
     */
    protected String getPageURL() {
        String yourURLToDisplay;
        String Language = AppController.getInstance().getPrefManger().GetLanguage();
        // Example: a stored language of "0" embeds the Punjabi document URL as the url parameter
        // of the viewer address. "1", or any other value, embeds the English one instead. Both
        // addresses end with "&pli=1".
        if (Language.equals("0")) {
            // Punjabi
            yourURLToDisplay = "https://docs.google.com/gview?embedded=true&url=" + Config.KIRTAN_DUTIES_URL_PUNJABI+"&pli=1";
        } else {
            //English or Any other language
            yourURLToDisplay = "https://docs.google.com/gview?embedded=true&url=" + Config.KIRTAN_DUTIES_URL_ENGLISH+"&pli=1";
        }
        return yourURLToDisplay;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
    }



}
