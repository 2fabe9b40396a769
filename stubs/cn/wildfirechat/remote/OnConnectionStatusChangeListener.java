// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.remote;

/**
 * Told on the main thread when the connection status changes (see ChatManager.STATUS_*).
 */
public interface OnConnectionStatusChangeListener {
    void onConnectionStatusChange(int status);
}
