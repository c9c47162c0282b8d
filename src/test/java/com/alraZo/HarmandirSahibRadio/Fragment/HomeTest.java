/*
 * Checks that launch shows the home screen with its two radio labels and seven clickable tiles. It
 * also checks that each tile opens its own screen one back-stack entry deep, and that Back returns
 * home.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void startOpensHomeScreenWithItsTiles() {
        DashboardFragment home = (DashboardFragment) current();
        // Labels may be wrapped with line breaks, which are removed before comparing.
        assertEquals("Live Radio (High Quality)", home.txtLabel1.getText().toString().replace("\n", ""));
        assertEquals("Live Radio (Low Quality)", home.txtLabel2.getText().toString().replace("\n", ""));
        for (String tag : new String[]{"btnRadio1", "btnRadio2", "btnRecordings", "btnApps", "btnKirtanDuties", "btnGurbaniVideos", "btnReadHukamnama"}) {
            assertTrue(tag, home.getView().findViewWithTag(tag).isClickable());
        }
    }

    @Test
    public void eachTileOpensItsScreenAndBackReturnsHome() throws InterruptedException {
        Object[][] tiles = {{"btnRadio1", RadiosFragment.class}, {"btnRadio2", RadiosFragment.class},
                {"btnRecordings", RecordingFragment.class}, {"btnApps", AppsFragment.class},
                {"btnKirtanDuties", EventsFragment.class}, {"btnGurbaniVideos", VideosEventsFragment.class},
                {"btnReadHukamnama", ReadHukamnamaFragment.class}};
        for (Object[] tile : tiles) {
            BaseFragment screen = open((String) tile[0]);
            assertEquals(tile[1], screen.getClass());
            // Exactly one entry each time shows every tile replaces home with a back-stack entry,
            // and that earlier visits do not pile up.
            assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
            if (screen instanceof ReadHukamnamaFragment) {
                // The hukamnama screen loads from the nothing-listening address set in startApp;
                // the test waits for its progress dialog to close before going back.
                waitFor(() -> !((ReadHukamnamaFragment) screen).progressDialog.isShowing());
            }
            back();
            assertEquals(DashboardFragment.class, current().getClass());
        }
    }
}
