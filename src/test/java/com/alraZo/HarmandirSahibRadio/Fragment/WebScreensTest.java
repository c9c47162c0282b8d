/*
 * Tests the web-backed screens opened from dashboard buttons: the Kirtan duties PDF shown through
 * Google's document viewer in the chosen language, the Gurbani videos page, and the hukamnama
 * page, which is fetched from a local HttpServer and split into text views. Every test checks that
 * the progress dialog shows while loading and is closed afterwards, whether the page finishes, the
 * fetch fails or is short, or the activity is recreated. serveHukamnama points
 * Config.HUKAMNAMA_URL at the local server, so it must run before the screen is opened.
 */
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

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

public class WebScreensTest extends AppTest {

    /**
     * The page is never really loaded here, so onPageFinished is called by hand on the shadow's
     * WebViewClient: the dialog must be showing before that call and hidden after it.
     */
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
        // The language is changed after going back and before opening again, so the second open
        // must pick up "1" and load the English PDF where the default gave the Punjabi one.
        back();
        AppController.getInstance().getPrefManger().SetLanguage("1");
        assertShowsAndCloses(open("btnKirtanDuties"),
                "https://docs.google.com/gview?embedded=true&url=" + Config.KIRTAN_DUTIES_URL_ENGLISH + "&pli=1");
    }

    @Test
    public void rotatingWhileThePageLoadsClosesItsDialog() {
        EventsFragment duties = open("btnKirtanDuties");
        // onPageFinished is never called here, so the dialog is still up when the activity is
        // recreated and must be closed by the fragment's own teardown.
        controller.recreate();
        assertFalse(duties.progressDialog.isShowing());
    }

    @Test
    public void gurbaniVideosShowTheVideosPage() {
        VideosEventsFragment videos = open("btnGurbaniVideos");
        // The helper takes an EventsFragment, so this compiles only while VideosEventsFragment is
        // a subclass of it.
        assertShowsAndCloses(videos, Config.GURBANI_VIDEOS_URL);
    }

    private HttpServer serveHukamnama(byte[] page, CountDownLatch gate) throws IOException {
        HttpServer server = serve("/hukumnama/sgpconlinehukamnama.asp", page, gate);
        // The URL is rebuilt from the port the server actually bound, and the static field is set
        // before open so that the fragment's fetch goes to this server.
        Config.HUKAMNAMA_URL = "http://localhost:" + server.getAddress().getPort() + "/hukumnama/sgpconlinehukamnama.asp";
        return server;
    }

    private byte[] hukamnamaPage() throws IOException {
        // getResourceAsStream gives null when the fixture is not on the test classpath, and
        // readAllBytes then throws a NullPointerException.
        try (InputStream in = getClass().getResourceAsStream("/hukamnama.html")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void hukamnamaIsFetchedParsedAndShown() throws Exception {
        // A latch already at zero holds nothing back, unlike the one-count latch in the rotation
        // test.
        HttpServer server = serveHukamnama(hukamnamaPage(), new CountDownLatch(0));
        try {
            ReadHukamnamaFragment hukamnama = open("btnReadHukamnama");
            waitFor(() -> !hukamnama.progressDialog.isShowing());
            // Each parsed line ends with a newline, and the date labels join a date part and an
            // Ang part with one newline.
            assertEquals("soriT mhlw 5 ]\ngur pUry ikrpw DwrI ]\n", hukamnama.txtHukamnama.getText().toString());
            assertEquals("soriT pMjvIN pwiqSwhI [ ArQ ]\n", hukamnama.txtHukamnamaPunjabi.getText().toString());
            assertEquals("Sorath, Fifth Mehl: The Perfect Guru has shown His mercy.\n", hukamnama.txtHukamnamaEnglish.getText().toString());
            assertEquals("vIrvwr, 2 poh\nAMg: 620", hukamnama.lblPunjabiDateAng.getText().toString());
            assertEquals("Thursday, 17th December\nAng: 620", hukamnama.lblEnglishDateAng.getText().toString());
            // The Punjabi date label must share the hukamnama text's typeface, while the English
            // translation must use a different one.
            Typeface gurmukhi = hukamnama.txtHukamnama.getTypeface();
            assertEquals(gurmukhi, hukamnama.lblPunjabiDateAng.getTypeface());
            assertNotEquals(gurmukhi, hukamnama.txtHukamnamaEnglish.getTypeface());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedOrShortHukamnamaFetchStillClosesTheDialog() throws Exception {
        // No server is started for this half, so the fetch is expected to fail; the label then
        // holds a lone newline, which means the two empty parts were still joined.
        ReadHukamnamaFragment failed = open("btnReadHukamnama");
        waitFor(() -> !failed.progressDialog.isShowing());
        assertEquals("", failed.txtHukamnama.getText().toString());
        assertEquals("\n", failed.lblEnglishDateAng.getText().toString());
        back();

        // This page has only one cell of text, so the parsing must cope with the parts that are
        // missing and still fill the first text view.
        HttpServer server = serveHukamnama("<html><body><div></div><center><table><tr><td>soriT mhlw 5 ]</td></tr></table></center></body></html>".getBytes(), new CountDownLatch(0));
        try {
            ReadHukamnamaFragment shortPage = open("btnReadHukamnama");
            waitFor(() -> !shortPage.progressDialog.isShowing());
            assertEquals("soriT mhlw 5 ]\n", shortPage.txtHukamnama.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void rotatingBeforeTheHukamnamaShowsClosesItsDialog() throws Exception {
        // The count of one holds the answer back until countDown is called below.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = serveHukamnama(hukamnamaPage(), answer);
        try {
            ReadHukamnamaFragment hukamnama = open("btnReadHukamnama");
            // The answer is released only after the screen is open, and the activity is recreated
            // before idling, so the result arrives for a fragment whose dialog must already be
            // closed.
            answer.countDown();
            awaitPost();
            controller.recreate();
            idle();
            assertFalse(hukamnama.progressDialog.isShowing());
        } finally {
            server.stop(0);
        }
    }
}
