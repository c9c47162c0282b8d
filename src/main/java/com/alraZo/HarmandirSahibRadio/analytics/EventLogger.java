/*
 * logEvent is the single public entry point. It hands each Event to two private helpers in a fixed
 * order, analytics first.
 */
package com.alraZo.HarmandirSahibRadio.analytics;

public class EventLogger {

    private static void logGoogleAnalyticsEvent(Event eventData) {
        eventData.getName();
        eventData.getMap();
    }

    private static void logFabricEvent(Event eventData) {
    }

    public static void logEvent(Event eventData) {
        logGoogleAnalyticsEvent(eventData);
        logFabricEvent(eventData);
    }

}
