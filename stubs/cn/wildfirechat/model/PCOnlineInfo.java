// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.model;

/**
 * One PC or web session of the current user that is online: its platform code (see
 * cn.wildfirechat.client.Platform), its client id and when it logged in (ms).
 */
public class PCOnlineInfo {
    public int platform;
    public String clientId;
    public long timestamp;

    public int getPlatform() {
        return platform;
    }
}
