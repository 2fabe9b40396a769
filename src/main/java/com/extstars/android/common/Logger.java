/*
 * Static wrappers around android.util.Log; String.valueOf turns a null message into the text
 * "null" before logging.
 */
package com.extstars.android.common;

import android.util.Log;

/**
 * The app's log output (android.util.Log).
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
