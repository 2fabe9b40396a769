package com.pritetor.wqliao.im;

/**
 * Sets up what may only run once the user agreed to the privacy policy.
 */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /** Called right after consent was given (and stored): sets up the IM client. */
    public void onPrivacyAgreed() {
        App.getInstance().initIm();
    }
}
