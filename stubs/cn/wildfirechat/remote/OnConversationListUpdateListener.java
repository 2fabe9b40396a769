// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.ConversationInfo;

/**
 * Told on the main thread with the current user's whole conversation list after it changed.
 */
public interface OnConversationListUpdateListener {
    void onConversationListUpdate(List<ConversationInfo> conversationInfos);
}
