package com.dalvetia.im.kit;

import cn.wildfirechat.remote.ChatManager;

/**
 * The IM client's entry points.
 */
public final class ImClient {
    private ImClient() {
    }

    /** Connects the IM client as the user with the token from the login. */
    public static void login(String userId, String token) {
        ChatManager.Instance().connect(userId, token);
    }
}
