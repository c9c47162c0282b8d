package com.alraZo.HarmandirSahibRadio.Fragment;

import com.alraZo.HarmandirSahibRadio.App.Config;

/**
 * Gurbani videos: EventsFragment's WebView screen, showing the page of Config.GURBANI_VIDEOS_URL.
 */
public class VideosEventsFragment extends EventsFragment {

    public static VideosEventsFragment newInstance() {
        return new VideosEventsFragment();
    }

    @Override
    protected String getPageURL() {
        return Config.GURBANI_VIDEOS_URL;
    }
}
