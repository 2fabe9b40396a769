// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.PCOnlineInfo;

/**
 * Told on the main thread with the current user's PC and web sessions after they changed.
 */
public interface OnPCOnlineChangeListener {
    void onPCOnlineChange(List<PCOnlineInfo> infos);
}
