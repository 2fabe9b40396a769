package com.dalvetia.im.kit.conversationlist;

import cn.wildfirechat.model.ConversationInfo;

/**
 * Decides which conversations the list shows.
 */
public interface ConversationFilter {
    boolean accept(ConversationInfo conversationInfo);
}
