/*
 * Holds a single Otto Bus, made when the class loads and shared through getInstance.
 */
package com.alraZo.HarmandirSahibRadio.otto;

import com.squareup.otto.Bus;

/**
 * The app's one Otto bus.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
