package com.evladex.ekerala.utilis;

import android.content.Context;
import android.content.SharedPreferences;

import com.evladex.ekerala.MeppadiApplication;

/**
 * The app's key-value settings (first run, push token, sign-in, notification count), kept in one
 * private SharedPreferences file of the application context.
 */
public class SharedPreferenceHelper {

    private static final String PREFS_NAME = "ekerala_prefs";
    private static SharedPreferenceHelper sInstance;

    public static SharedPreferenceHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferenceHelper();
        }
        return sInstance;
    }

    /**
     * Read on each call from the current application context, which MeppadiApplication.onCreate
     * sets.
     */
    private SharedPreferences preferences() {
        return MeppadiApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
