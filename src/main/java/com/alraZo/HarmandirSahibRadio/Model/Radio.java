/*
 * A station: RadioName titles the player notification, RadioURL feeds MediaPlayer.
 */
package com.alraZo.HarmandirSahibRadio.Model;

public class Radio {
    public String RadioName;
    public String RadioURL;
}
