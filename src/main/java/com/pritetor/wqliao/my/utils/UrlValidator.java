package com.pritetor.wqliao.my.utils;

import java.util.regex.Pattern;

/**
 * Checks a server address typed or scanned by the user.
 */
public final class UrlValidator {
    /**
     * Optional http(s) scheme; a host (localhost, an IPv4 address or a dotted domain name);
     * optional port; optional path.
     */
    private static final Pattern ADDRESS = Pattern.compile(
            "^(?:https?://)?"
                    + "(?:localhost"
                    + "|(?:(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)"
                    + "|(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63})"
                    + "(?::\\d{1,5})?"
                    + "(?:/\\S*)?$",
            Pattern.CASE_INSENSITIVE);

    private UrlValidator() {
    }

    /** True for a host or URL, with or without scheme, e.g. "localhost:8080" or "im.example.com". */
    public static boolean isValidAddress(String address) {
        return address != null && ADDRESS.matcher(address.trim()).matches();
    }
}
