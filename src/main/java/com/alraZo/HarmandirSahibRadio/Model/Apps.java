package com.alraZo.HarmandirSahibRadio.Model;

public class Apps {
    public String AppName;
    public String Desc;
    public String ImageURL;
    /**
     * The app's package id on the store.
     */
    public String DownloadURL;
}
