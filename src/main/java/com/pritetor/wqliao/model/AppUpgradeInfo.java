package com.pritetor.wqliao.model;

import com.pritetor.wqliao.im.App;

/**
 * The newest app version (config item android_new_version, JSON).
 */
public class AppUpgradeInfo {
    public String url;
    public String version_name;
    public int version_code;
    public boolean red_dot;

    /** True when this version is newer than the installed one. */
    public boolean isNeedUpgrade() {
        return version_code > App.getInstance().getVersionCode();
    }
}
