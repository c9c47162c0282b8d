package com.alraZo.HarmandirSahibRadio.Fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.UI.DashboardActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import streamserver.StreamServer;

/**
 * Starts the app as its host does, from DashboardActivity, with storage mounted, storage
 * permissions granted and every address of Config pointed at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String NOTHING_LISTENING = "http://localhost:1/";
    Application app;
    ActivityController<DashboardActivity> controller;
    DashboardActivity activity;

    @Before
    public void startApp() throws ReflectiveOperationException {
        // A test that fails mid-tap leaves ButterKnife's static debounce shut for the tests after it.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Config.RADIO_URL1 = NOTHING_LISTENING;
        Config.APP_THUMBS_URL = NOTHING_LISTENING;
        Config.HUKAMNAMA_URL = NOTHING_LISTENING;
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        idle();
    }

    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the home tile with this tag and returns the screen it opened. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(String tag) {
        activity.findViewById(R.id.container).findViewWithTag(tag).performClick();
        idle();
        return (T) current();
    }

    void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    /** Plays the system's part: creates and starts the service that the app asked for. */
    <S extends android.app.Service> ServiceController<S> startRequested(Class<S> service) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertTrue(intent != null && intent.getComponent().getClassName().equals(service.getName()));
        ServiceController<S> controller = Robolectric.buildService(service, intent).create().startCommand(0, 1);
        idle();
        return controller;
    }

    /** Starts the stream server stand-in on a small audio file and points Config.RADIO_URL1 at it. */
    static StreamServer startStream(String title) throws IOException {
        File audio = File.createTempFile("stream", ".mp3");
        Files.write(audio.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        StreamServer server = new StreamServer(audio.getPath(), title, 0);
        Config.RADIO_URL1 = server.getUrl() + ";nocache=";
        return server;
    }

    /** Serves body at path on this machine, 404 at any other path. */
    static HttpServer serve(String path, byte[] body) throws IOException {
        return serve(path, body, new CountDownLatch(0));
    }

    /** As serve, but each answer waits until the gate opens. */
    static HttpServer serve(String path, byte[] body, CountDownLatch gate) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean found = exchange.getRequestURI().getPath().equals(path);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, without running it, until a worker thread posts to the main thread. */
    static void awaitPost() throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(25);
        }
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
