package com.alraZo.HarmandirSahibRadio.App;

/**
 * Shared notification constants: distinct ids for the player and recording notifications, so each
 * can be posted and updated separately, plus their channel ids and a title.
 */
public interface RadioKeys {

    int PLAYER_SERVICE_NOTIFICATION_ID = 1;
    int RECORDING_SERVICE_NOTIFICATION_ID = 2;

    String APPLICATION_NAME = "HarmandirSahibRadio";
    String NOTIFICATION_CHANNEL_ID_PLAYBACK_CHANNEL = "notificationChannelIdPlaybackChannel";
    String NOTIFICATION_CHANNEL_ID_RECORDING_CHANNEL = "notificationChannelIdRecordingChannel";
    String RECORDING_NOTIFICATION_TITLE = "Keertan Recording";
}
