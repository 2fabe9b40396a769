package com.pritetor.wqliao.model;

/**
 * A language offered in the app: its shown name and its locale code (e.g. "zh", "en").
 */
public class LanguageInfo {
    public String name;
    public String code;
}
