/*
 * Keeps one shared LiveData of conversations, holding null until first assigned.
 */
package com.pritetor.wqliao.im.ui.main

import androidx.lifecycle.MutableLiveData

import cn.wildfirechat.model.ConversationInfo

object ConversationStore {
    var conversations = MutableLiveData<List<ConversationInfo>?>(null)
}
