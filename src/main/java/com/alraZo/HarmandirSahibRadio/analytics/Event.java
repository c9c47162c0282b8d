/*
 * Holds an analytics event as a name plus a key-value map. The map is stored as passed, not
 * copied, so later changes to it show through getMap.
 */
package com.alraZo.HarmandirSahibRadio.analytics;

import java.util.HashMap;

public class Event {
    private String mName;
    private HashMap<String, Object> mMap;

    public Event(String mName, HashMap<String, Object> mMap) {
        this.mName = mName;
        this.mMap = mMap;
    }

    public String getName() {
        return mName;
    }

    public HashMap<String, Object> getMap() {
        return mMap;
    }
}
