// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.remote;

/**
 * Result of a change made through ChatManager, on the main thread.
 */
public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
