// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.remote;

/**
 * Result of ChatManager.uploadMediaFile, on the main thread: the file:// URL of the stored copy.
 */
public interface UploadMediaCallback {
    void onSuccess(String url);

    void onFail(int errorCode);
}
