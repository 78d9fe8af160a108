package com.evladex.ekerala;

/**
 * The build's constant that the app reads, as the Android build would generate it for the
 * development flavour.
 */
public final class BuildConfig {
    public static final String FLAVOR = "development";
}
