package com.pritetor.wqliao.model;

import android.text.TextUtils;

/**
 * A company and the server the app talks to for it.
 */
public class CompanyServerInfo {
    public String companyCode;
    public String companyName;
    public String shortName;
    /** Base URL of the company's app server. */
    public String appServerHost;
    /** Host name the company is reached by when joined by address. */
    public String addressHost;

    /** Usable only with a company code and a server to talk to. */
    public boolean isValid() {
        return !TextUtils.isEmpty(companyCode) && !TextUtils.isEmpty(appServerHost);
    }

    /** The full name, else the short name. */
    public String getShowCompanyName() {
        return !TextUtils.isEmpty(companyName) ? companyName : shortName;
    }

    /** The short name, else the full name. */
    public String getShortCompName() {
        return !TextUtils.isEmpty(shortName) ? shortName : companyName;
    }
}
