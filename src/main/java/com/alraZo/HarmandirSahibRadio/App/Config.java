/*
 * Holds app-wide settings as public static fields that any class can reassign: display names, the
 * database name, date and font formats, a temp folder path, web and stream addresses, a recording
 * folder, share text and an ads switch. App_NAME, DB_NAME and TEMP_DOCUMENTS_FILE_PATH are
 * computed once when the class loads, so reassigning APP_NAME later leaves them unchanged.
 */
package com.alraZo.HarmandirSahibRadio.App;

import android.os.Environment;

public class Config {
    public static String TAG;
    public static String APP_NAME = "Harmandir Sahib Radio";
    public static String App_NAME = APP_NAME;
    public static String App_NAMESPACE = "com.alraZo.HarmandirSahibRadio";
    public static String App_TITLE = "Live Gurbani Keertan";
    public static String DB_NAME = APP_NAME +"DB";
    public static String DateFormat = "dd-MMM-yy";
    public static String FONT_NAME = "Montserrat-Regular.ttf";

    /**
     * Built at class load from the external storage root, then APP_NAME and a temp folder, with a
     * trailing slash so a file name can be appended directly.
     */
    public static String TEMP_DOCUMENTS_FILE_PATH = Environment.getExternalStorageDirectory() + "/" + APP_NAME + "/temp/";

    public static String APP_THUMBS_URL = "http://www.app-thumbs.example/Content/Template/images/apps/";
    public static String RADIO_URL1 = "http://live96.sgpc.net:8000/;nocache=";
    public static String RADIO_URL2 = "http://live96.sgpc.net:8000/;";
    public static String KIRTAN_DUTIES_URL_ENGLISH = "http://www.sgpc.net/pdfs/ragi_list_english(16).pdf";
    public static String KIRTAN_DUTIES_URL_PUNJABI = "http://www.sgpc.net/pdfs/ragi_list_punjabi(16).pdf";
    public static String HUKAMNAMA_URL = "http://old.sgpc.net/hukumnama/sgpconlinehukamnama.asp";
    public static String GURBANI_VIDEOS_URL = "https://m.youtube.com/results?search_query=gurbani+kirtan";
    public static String RECORDING_FOLDER = "HarmandirSahibRadio/Recordings";

    public static String SHARE_TEXT = "Shri Harmandir Sahib Radio | Listen to Live Kirtan from Sachkhand Shri Harmandir Sahib, Amritsar.\nDownload from here https://play.google.com/store/apps/details?id=com.alraZo.HarmandirSahibRadio";

    public static boolean DisplayAds = true;
}
