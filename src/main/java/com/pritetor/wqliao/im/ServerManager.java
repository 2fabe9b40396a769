package com.pritetor.wqliao.im;

import com.pritetor.wqliao.model.CompanyServerInfo;

/**
 * The chosen company server, as the app class stores it.
 */
public final class ServerManager {
    private static final ServerManager INSTANCE = new ServerManager();

    private ServerManager() {
    }

    public static ServerManager getInstance() {
        return INSTANCE;
    }

    public void saveCompanyServer(CompanyServerInfo info) {
        App.getInstance().setCompanyServerInfo(info);
    }

    /** The chosen company server, or null. */
    public CompanyServerInfo getCompanyServer() {
        return App.getInstance().getCompanyServerInfo();
    }

    public void clearServer() {
        App.getInstance().setCompanyServerInfo(null);
    }
}
