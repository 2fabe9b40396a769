// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.client;

/**
 * The platforms a client session (a PC or web login) can run on, by code.
 */
public enum Platform {
    UNKNOWN(0, ""),
    IOS(1, "iOS"),
    ANDROID(2, "Android"),
    WINDOWS(3, "Windows"),
    OSX(4, "Mac"),
    WEB(5, "网页版");

    private final int code;
    private final String displayName;

    Platform(int code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    /** The platform with this code; never null: an unknown code gives UNKNOWN, whose name is "". */
    public static Platform fromCode(int code) {
        for (Platform platform : values()) {
            if (platform.code == code) {
                return platform;
            }
        }
        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
