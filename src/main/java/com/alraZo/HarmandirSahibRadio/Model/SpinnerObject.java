package com.alraZo.HarmandirSahibRadio.Model;

/**
 * One Spinner entry: toString() gives the label that BindSpinner's adapter shows.
 */
public class SpinnerObject {
    private int id;
    private String value;

    public SpinnerObject(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return value;
    }
}
