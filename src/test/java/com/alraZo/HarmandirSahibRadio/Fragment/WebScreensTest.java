package com.alraZo.HarmandirSahibRadio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import com.alraZo.HarmandirSahibRadio.App.AppController;
import com.alraZo.HarmandirSahibRadio.App.Config;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;

public class WebScreensTest extends AppTest {

    private void assertShowsAndCloses(EventsFragment screen, String url) {
        ShadowWebView webView = shadowOf(screen.webView);
        assertEquals(url, webView.getLastLoadedUrl());
        assertTrue(screen.progressDialog.isShowing());
        webView.getWebViewClient().onPageFinished(screen.webView, url);
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void kirtanDutiesShowThePdfOfTheLanguage() {
        assertShowsAndCloses(open("btnKirtanDuties"),
                "https://docs.google.com/gview?embedded=true&url=" + Config.KIRTAN_DUTIES_URL_PUNJABI + "&pli=1");
        back();
        AppController.getInstance().getPrefManger().SetLanguage("1");
        assertShowsAndCloses(open("btnKirtanDuties"),
                "https://docs.google.com/gview?embedded=true&url=" + Config.KIRTAN_DUTIES_URL_ENGLISH + "&pli=1");
    }

    @Test
    public void gurbaniVideosShowTheVideosPage() {
        VideosEventsFragment videos = open("btnGurbaniVideos");
        assertShowsAndCloses(videos, Config.GURBANI_VIDEOS_URL);
    }

    @Test
    public void hukamnamaIsFetchedParsedAndShown() throws Exception {
        byte[] page;
        try (InputStream in = getClass().getResourceAsStream("/hukamnama.html")) {
            page = in.readAllBytes();
        }
        HttpServer server = serve("/hukumnama/sgpconlinehukamnama.asp", page);
        try {
            Config.HUKAMNAMA_URL = "http://localhost:" + server.getAddress().getPort() + "/hukumnama/sgpconlinehukamnama.asp";
            ReadHukamnamaFragment hukamnama = open("btnReadHukamnama");
            waitFor(() -> !hukamnama.progressDialog.isShowing());
            assertEquals("soriT mhlw 5 ]\ngur pUry ikrpw DwrI ]\n", hukamnama.txtHukamnama.getText().toString());
            assertEquals("soriT pMjvIN pwiqSwhI [ ArQ ]\n", hukamnama.txtHukamnamaPunjabi.getText().toString());
            assertEquals("Sorath, Fifth Mehl: The Perfect Guru has shown His mercy.\n", hukamnama.txtHukamnamaEnglish.getText().toString());
            assertEquals("vIrvwr, 2 poh\nAMg: 620", hukamnama.lblPunjabiDateAng.getText().toString());
            assertEquals("Thursday, 17th December\nAng: 620", hukamnama.lblEnglishDateAng.getText().toString());
            Typeface gurmukhi = hukamnama.txtHukamnama.getTypeface();
            assertEquals(gurmukhi, hukamnama.lblPunjabiDateAng.getTypeface());
            assertNotEquals(gurmukhi, hukamnama.txtHukamnamaEnglish.getTypeface());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedHukamnamaFetchStillClosesTheDialog() throws InterruptedException {
        ReadHukamnamaFragment hukamnama = open("btnReadHukamnama");
        waitFor(() -> !hukamnama.progressDialog.isShowing());
        assertEquals("", hukamnama.txtHukamnama.getText().toString());
        assertEquals("\n", hukamnama.lblEnglishDateAng.getText().toString());
    }
}
