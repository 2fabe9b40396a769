package com.pritetor.wqliao.model;

/**
 * The trial entry's settings (config item yyb_test_button, JSON).
 */
public class AppTrialCompanyInfo {
    public String trialCompanyId;
    public boolean show_button;
    public int version_code;
}
