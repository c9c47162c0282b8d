/*
 * String keys for an Event's map, naming the radio, email and device-token values recorded with
 * it.
 */
package com.alraZo.HarmandirSahibRadio.analytics;

public class EventMapKeys {
    public static final String RADIO_ID = "radio_id";
    public static final String RADIO_NAME = "radio_name";
    public static final String EMAIL_ID = "email_id";
    public static final String DEVICE_TOKEN = "device_token";
}
