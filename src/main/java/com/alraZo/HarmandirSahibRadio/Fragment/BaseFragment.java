package com.alraZo.HarmandirSahibRadio.Fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.alraZo.HarmandirSahibRadio.App.Config;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the app's screens. ToolbarTitle is shown as the toolbar title while the screen is up.
 */
public class BaseFragment extends Fragment {
    public String ToolbarTitle = Config.APP_NAME;
    protected Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(ToolbarTitle);
    }

    public void showInterstitialAd(Activity activity) {
        new InterstitialAd(activity).show();
    }
}
