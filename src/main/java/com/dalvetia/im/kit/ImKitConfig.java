package com.dalvetia.im.kit;

/**
 * Settings and state of the IM kit.
 */
public final class ImKitConfig {
    /** Set when the IM client was reconnected for another company: the next login clears the old session. */
    public static boolean needClearSession = false;
    /** Set once the IM client is set up (after privacy consent). */
    public static boolean imInitialized = false;
    /** 0: strangers get an "add friend" button; 1: an invite hint instead. */
    public static int FRIEND_MODE = 0;
    /** The service account every user may chat with. */
    public static String ADMIN_USER_ID = "admin";

    private ImKitConfig() {
    }
}
