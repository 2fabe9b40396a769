/*
 * Static accessors over one SharedPreferences instance held in a static field. init sets that
 * field, and every getter and setter reads it, so any call before init throws a
 * NullPointerException. Writes use apply, which updates the in-memory values at once and writes
 * the file in the background.
 */
package com.extstars.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in the SharedPreferences file "app_prefs".
 * {@link #init(Context)} is called once by the application class before any other use.
 */
public final class PreferenceUtils {
    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences preferences;

    private PreferenceUtils() {
    }

    public static void init(Context context) {
        // getApplicationContext keeps the static field from holding the activity or service that
        // was passed in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * As SharedPreferences defines, reading a key stored under another type, such as a String,
     * throws ClassCastException instead of returning the default.
     */
    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Stores the value under the type it has (String, Integer, Boolean, Long or Float); null
     * removes the key.
     */
    public static void put(String key, Object value) {
        // One editor gathers the change, and the single apply at the end commits it.
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text; a Double 1.5 becomes "1.5" and reads
            // back only through getString.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void remove(String key) {
        // Removing a key that does not exist changes nothing.
        preferences.edit().remove(key).apply();
    }
}
