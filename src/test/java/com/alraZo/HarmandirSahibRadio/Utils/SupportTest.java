/*
 * Robolectric tests of the helper classes: NotificationUtil posting and then replacing a
 * notification on its channel, PrefManager defaults and persistence, BindSpinner's first selection
 * and its forwarding of later ones, and EventLogger reading an event's name and then its map. Each
 * test builds its own service, activity or preferences.
 */
package com.alraZo.HarmandirSahibRadio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.alraZo.HarmandirSahibRadio.App.PrefManager;
import com.alraZo.HarmandirSahibRadio.Model.Radio;
import com.alraZo.HarmandirSahibRadio.Model.SpinnerObject;
import com.alraZo.HarmandirSahibRadio.StreamingRadioRecorder.MediaRecorderService;
import com.alraZo.HarmandirSahibRadio.UI.DashboardActivity;
import com.alraZo.HarmandirSahibRadio.analytics.Event;
import com.alraZo.HarmandirSahibRadio.analytics.EventLogger;
import com.alraZo.HarmandirSahibRadio.analytics.EventNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void notificationIsPostedOnItsChannelAndUpdated() {
        // A created service is used as the context that posts the notification.
        MediaRecorderService service = Robolectric.buildService(MediaRecorderService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationUtil.show(service, 7, "channel", "Title", "First", null, "Radio", "3", true);
        assertNotNull(manager.getNotificationChannel("channel"));
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("channel", shown.getChannelId());
        // The ongoing flag must be set, so the user can't swipe the notification away.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The notification's content intent must start DashboardActivity.
        assertEquals(DashboardActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Updating with the same id 7 and channel replaces the notification rather than adding
        // one, so there is still exactly one active notification and it carries the new text.
        NotificationUtil.update(service, 7, "channel", "Title", "Second", null, "Radio", "3", true);
        assertEquals(1, manager.getActiveNotifications().length);
        assertEquals("Second", shadowOf(manager).getNotification(7).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void prefManagerKeepsValuesAndGivesItsDefaults() {
        PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());
        // These are the values read from empty preferences: the language "0", the bitrate "1", the
        // recording status as the string "false", the player status "Stopped" with code 3, cast
        // off, and no temp radio.
        assertEquals("0", pref.GetLanguage());
        assertEquals("1", pref.GetRecordingBitrate());
        assertEquals("false", pref.GetRecordingStatus());
        assertEquals("Stopped", pref.GetPlayerStatus());
        assertEquals(3, pref.GetPlayerStatusCode());
        assertFalse(pref.GetIsCastEnabled());
        assertNull(pref.GetTempRadio());

        Radio radio = new Radio();
        radio.RadioName = "Harmandir Sahib";
        radio.RadioURL = "http://localhost/;nocache=30";
        pref.SetTempRadio(radio);
        pref.SetLanguage("1");
        // A second PrefManager over the same application reads the radio back, so SetTempRadio
        // must write it to storage and not only to the instance.
        assertEquals("http://localhost/;nocache=30", new PrefManager(RuntimeEnvironment.getApplication()).GetTempRadio().RadioURL);
        assertEquals("1", pref.GetLanguage());
    }

    @Test
    public void bindSpinnerSelectsAndForwardsSelections() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Spinner spinner = new Spinner(activity);
        // The spinner is added to the activity's content so that it is laid out, and AdapterView
        // reports selection changes during layout.
        activity.addContentView(spinner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The last argument is the starting index, so 1 selects "English".
        BindSpinner bound = new BindSpinner(activity, spinner,
                Arrays.asList(new SpinnerObject(0, "Punjabi"), new SpinnerObject(1, "English"), new SpinnerObject(2, "Hindi")), 1);
        assertEquals("English", spinner.getSelectedItem().toString());
        List<SpinnerObject> selected = new ArrayList<>();
        bound.setListener(new BindSpinner.ISpinnerSelectListener() {
            @Override
            public void onSelect(SpinnerObject spinnerObject) {
                selected.add(spinnerObject);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        spinner.setSelection(2);
        // The selection callback is posted to the main looper, so it must be idled before the
        // check; the listener may also have received earlier selections, so only the last one is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, selected.get(selected.size() - 1).getId());
        assertEquals("Hindi", bound.SelectedItem().toString());
    }

    @Test
    public void eventLoggerHandsTheEventToItsHelpers() {
        List<String> read = new ArrayList<>();
        // The anonymous subclass records each call, and the list equality requires getName and
        // then getMap, each exactly once.
        EventLogger.logEvent(new Event(EventNames.VIEW_POST, new HashMap<>()) {
            @Override
            public String getName() {
                read.add("name");
                return super.getName();
            }

            @Override
            public HashMap<String, Object> getMap() {
                read.add("map");
                return super.getMap();
            }
        });
        assertEquals(Arrays.asList("name", "map"), read);
    }
}
