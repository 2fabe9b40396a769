package com.prilara.im.base.bean;

/**
 * The app configuration the server hands out as config items (one field per item key), kept as
 * JSON by the config store.
 */
public class AppConfigInfo {
    /** JSON of the newest version: url, version_name, version_code, red_dot. */
    public String android_new_version;
    public String agreement_chuanshu;
    public String privacy_chuanshu;
    public String third_party_sharing;
    public String personal_info_collected;
    /** JSON of the trial entry: trialCompanyId, show_button, version_code. */
    public String yyb_test_button;
    public String client_buy_new_server;
    /** Checksum of the upgrade package. */
    public String md5;
    /** "1" or "true" when the login screen may send the user to an upgrade. */
    public String upgrade_enabled;

    public String getMd5() {
        return md5;
    }

    public boolean isUpgradeEnabled() {
        return "1".equals(upgrade_enabled) || "true".equalsIgnoreCase(upgrade_enabled);
    }
}
