package com.pritetor.wqliao.im.ui.main

import androidx.lifecycle.u79b_2

import cn.wildfirechat.model.ConversationInfo

object ConversationStore {
    /**
     * Shared by the whole process and starts out holding null.
     */
    var conversations = u79b_2<List<ConversationInfo>?>(null)
}
