/*
 * Persists player, recording, language, cast and messaging-token settings, plus two Radio objects,
 * in one private SharedPreferences file named after the app. Each setter opens a fresh editor,
 * writes one key and calls commit, which writes synchronously before returning, so a read right
 * after a set sees the new value. Getters return a fixed default when the key is absent. The Radio
 * getters and setters go through Gson, which stores the whole object as a JSON string.
 */
package com.alraZo.HarmandirSahibRadio.App;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alraZo.HarmandirSahibRadio.Model.Radio;

public class PrefManager {
    // LogCat tag
    private static final String TAG = PrefManager.class.getSimpleName();

    // Shared preferences file name
    private static final String PREF_NAME = Config.APP_NAME;
    private static final String KEY_PLAYER_STATUS = "player_status";
    private static final String KEY_PLAYER_STATUS_CODE = "player_status_code";
    private static final String KEY_GCM_TOKEN = "gcm_token";
    private static final String KEY_IS_UPDATE_AVAILABLE = "update_available";
    private static final String KEY_CAST_STATUS = "cast_status";
    private static final String KEY_LANGUAGE = "lang";
    private static final String KEY_RADIO_URL = "radio_url";
    private static final String KEY_CURRENT_RADIO = "current_radio";
    private static final String KEY_TEMP_RADIO = "temp_radio";
    private static final String KEY_RECORDING_BITRATE = "recording_bitrate";
    private static final String KEY_RECORDING_STATUS = "recording_status";
    private static final String KEY_RADIOS  = "radios";

    SharedPreferences pref;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * Reassigned by every setter; it carries only the current write and keeps no state between
     * calls.
     */
    SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this._context = context;
        // The Context is used only to open the file, so any PrefManager instance reads and writes
        // the same stored values.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    public void SetLanguage(String data) {
        editor = pref.edit();
        editor.putString(KEY_LANGUAGE, data);
        editor.commit();
    }

    public String GetLanguage() {
        // The contains check and the getString fallback give the same default, so an absent key
        // yields "0" either way.
        if(pref.contains(KEY_LANGUAGE))
            return pref.getString(KEY_LANGUAGE, "0");
        else
            return "0";
    }

    public void SetRecordingBitrate(String data) {
        editor = pref.edit();
        editor.putString(KEY_RECORDING_BITRATE, data);
        editor.commit();
    }

    public String GetRecordingBitrate() {
        if(pref.contains(KEY_RECORDING_BITRATE))
            return pref.getString(KEY_RECORDING_BITRATE, "1");
        else
            return "1";
    }

    public void SetRecordingStatus(String data) {
        editor = pref.edit();
        editor.putString(KEY_RECORDING_STATUS, data);
        editor.commit();
    }

    /**
     * The flag is stored and returned as a String, not a boolean; an absent key gives the text
     * false.
     */
    public String GetRecordingStatus() {
        if(pref.contains(KEY_RECORDING_STATUS))
            return pref.getString(KEY_RECORDING_STATUS, "false");
        else
            return "false";
    }

    public void SetRadioURL(String data) {
        editor = pref.edit();
        editor.putString(KEY_RADIO_URL, data);
        editor.commit();
    }

    public String GetRadioURL() {
        if(pref.contains(KEY_RADIO_URL))
            return pref.getString(KEY_RADIO_URL, "");
        else
            return "";
    }

    /**
     * Gson serializes every field it can reach on the Radio; passing null stores the JSON text
     * null.
     */
    public void SetTempRadio(Radio data) {
        editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        editor.putString(KEY_TEMP_RADIO, json);
        editor.commit();
    }

    /**
     * With nothing stored, the empty string goes to Gson, which returns null for empty input, so
     * callers get null rather than a default Radio.
     */
    public Radio GetTempRadio() {
        String str = "";
        if(pref.contains(KEY_TEMP_RADIO)) { str = pref.getString(KEY_TEMP_RADIO, ""); }
        Gson gson = new Gson();
        Radio obj = gson.fromJson(str, Radio.class);
        return obj;
    }

    /**
     * Uses the same JSON storage as SetTempRadio but under its own key, so the current and the
     * temporary Radio never overwrite each other.
     */
    public void SetCurrentRadio(Radio data) {
        editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        editor.putString(KEY_CURRENT_RADIO, json);
        editor.commit();
    }

    public Radio GetCurrentRadio() {
        String str = "";
        if(pref.contains(KEY_CURRENT_RADIO)) { str = pref.getString(KEY_CURRENT_RADIO, ""); }
        Gson gson = new Gson();
        Radio obj = gson.fromJson(str, Radio.class);
        return obj;
    }

    public void SetPlayerStatusCode(int data) {
        editor = pref.edit();
        editor.putInt(KEY_PLAYER_STATUS_CODE, data);
        editor.commit();
    }

    /**
     * An absent code defaults to 3; the value is kept as an int, so it has to be written through
     * SetPlayerStatusCode, because getInt throws on a value stored as another type.
     */
    public int GetPlayerStatusCode() {
        if(pref.contains(KEY_PLAYER_STATUS_CODE))
            return pref.getInt(KEY_PLAYER_STATUS_CODE, 3);
        else
            return 3;
    }

    public void SetPlayerStatus(String data) {
        editor = pref.edit();
        editor.putString(KEY_PLAYER_STATUS, data);
        editor.commit();
    }

    /**
     * Returns the text Stopped when no status has ever been written.
     */
    public String GetPlayerStatus() {
        if(pref.contains(KEY_PLAYER_STATUS))
            return pref.getString(KEY_PLAYER_STATUS, "Stopped");
        else
            return "Stopped";
    }

    public void SetGCMToken(String data) {
        editor = pref.edit();
        editor.putString(KEY_GCM_TOKEN, data);
        editor.commit();
    }

    public String GetGCMToken() {
        if(pref.contains(KEY_GCM_TOKEN))
            return pref.getString(KEY_GCM_TOKEN, "");
        else
            return "";
    }

    public void SetIsCastEnabled(Boolean data) {
        editor = pref.edit();
        editor.putBoolean(KEY_CAST_STATUS, data);
        editor.commit();
    }

    /**
     * Returns a boxed Boolean; both the absent case and the stored default are false.
     */
    public Boolean GetIsCastEnabled() {
        if(pref.contains(KEY_CAST_STATUS))
            return pref.getBoolean(KEY_CAST_STATUS, false);
        else
            return false;
    }
}
