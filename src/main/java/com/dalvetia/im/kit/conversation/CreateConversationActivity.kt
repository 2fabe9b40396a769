/*
 * A pick screen whose picked conversation opens in the chat screen, after which the pick screen
 * closes.
 */
package com.dalvetia.im.kit.conversation

import android.content.Intent

import cn.wildfirechat.model.Conversation

import com.dalvetia.im.kit.conversation.pick.ConversationPickActivity

/**
 * "Create conversation": the picked conversation is opened.
 */
class CreateConversationActivity : ConversationPickActivity() {

    override fun onConversationPicked(conversation: Conversation?) {
        // A null conversation, or one without a target, is ignored and the picker stays open.
        if (conversation?.target == null) {
            return
        }
        startActivity(Intent(this, ConversationActivity::class.java).putExtra("conversation", conversation))
        finish()
    }
}
