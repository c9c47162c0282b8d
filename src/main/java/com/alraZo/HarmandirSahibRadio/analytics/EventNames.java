/*
 * String names for Event instances; VIEW_POST carries the value listen_radio.
 */
package com.alraZo.HarmandirSahibRadio.analytics;

public class EventNames {
    public static final String VIEW_POST = "listen_radio";

    public static final String GCM_REGISTER = "gcm_register";
    public static final String GCM_NOTIFICATION = "gcm_notification";
}
