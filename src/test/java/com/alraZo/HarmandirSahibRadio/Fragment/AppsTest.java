/*
 * Tests the apps screen. A toolbar search narrows its five apps, and the filtered result is
 * applied on the main thread. Tapping a row opens that app's store page, and thumbnails load from
 * Config.APP_THUMBS_URL.
 */
package com.alraZo.HarmandirSahibRadio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.InputStream;

public class AppsTest extends AppTest {

    /**
     * The search field is the action view of the toolbar's search item.
     */
    SearchView searchView() {
        return (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    /**
     * Reads the name on the row at adapter position 0; that row must already be laid out, or the
     * holder is null.
     */
    static String firstRow(AppsFragment apps) {
        return ((TextView) apps.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAppName)).getText().toString();
    }

    @Test
    public void searchFiltersAppsAndARowOpensItsStorePage() throws InterruptedException {
        AppsFragment apps = open("btnApps");
        assertEquals(5, apps.mAdapter.getItemCount());

        searchView().setQuery("RADIO", false);
        // Sleeping without idling the main looper shows the filter result has not yet reached the
        // adapter.
        Thread.sleep(500);
        assertEquals("the shown list changes only on the main thread", 5, apps.mAdapter.getItemCount());
        // "RADIO" in capitals still keeps three apps, so matching ignores case.
        waitFor(() -> apps.mAdapter.getItemCount() == 3 && firstRow(apps).equals("Harmandir Sahib Radio"));
        searchView().setQuery("", false);
        // An empty query brings back all five, in their first order.
        waitFor(() -> apps.mAdapter.getItemCount() == 5 && firstRow(apps).equals("iNitnem"));

        click(apps.mRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The row's DownloadURL holds only the package id, which the tap turns into a market
        // details URI.
        assertEquals("market://details?id=com.KhalsaIT.iNitnem", intent.getDataString());
    }

    @Test
    public void thumbnailsLoadFromTheThumbsAddress() throws Exception {
        byte[] png;
        try (InputStream in = app.getResources().openRawResource(R.mipmap.ic_launcher)) {
            png = in.readAllBytes();
        }
        // Only the first app's image path is served; any other path gets 404.
        HttpServer server = serve("/images/apps/initnem.png", png);
        try {
            Config.APP_THUMBS_URL = "http://localhost:" + server.getAddress().getPort() + "/images/apps/";
            AppsFragment apps = open("btnApps");
            View row = apps.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
            waitFor(() -> row.findViewById(R.id.img_thumbnail).getVisibility() == View.VISIBLE);
            // Row 1's image request gets 404, so its thumbnail stays GONE while row 0's is shown.
            assertEquals(View.GONE, apps.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_thumbnail).getVisibility());
        } finally {
            server.stop(0);
        }
    }
}
