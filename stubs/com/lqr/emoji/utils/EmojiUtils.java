/*
 * Stand-in for com.lqr.emoji's EmojiUtils (an emoji keyboard library that is not served on Maven
 * Central). Written from the app's calls: it keeps the application context and the locale the
 * emoji names are shown in.
 */
package com.lqr.emoji.utils;

import android.content.Context;

import java.util.Locale;

public final class EmojiUtils {
    private static Context appContext;
    private static Locale locale;

    private EmojiUtils() {
    }

    public static void initEmoji(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void initEmojiLocale(Context context) {
        locale = context.getResources().getConfiguration().locale;
    }
}
