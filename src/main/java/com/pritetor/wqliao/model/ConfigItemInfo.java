package com.pritetor.wqliao.model;

/**
 * One server config item; the key is a field name of AppConfigInfo.
 */
public class ConfigItemInfo {
    public String key;
    public String value;
}
