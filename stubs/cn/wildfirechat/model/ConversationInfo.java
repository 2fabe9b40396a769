// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
package cn.wildfirechat.model;

/**
 * One row of the conversation list: the conversation, the digest of its last message, the time
 * of that message (ms), the unread count and whether it is pinned on top.
 */
public class ConversationInfo {
    public Conversation conversation;
    public String lastMessage;
    public long timestamp;
    public int unreadCount;
    public boolean isTop;
}
