package com.beldavik.solarbattery.phonee.solar.batterycharger.free.pedro;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
