package com.dalvetia.im.kit.conversation

import cn.wildfirechat.model.Conversation
import cn.wildfirechat.remote.ChatManager

import com.dalvetia.im.kit.R
import com.prilara.im.base.PlainActivity

/**
 * The chat screen in its plainest form: shows which conversation it was handed in the
 * "conversation" extra, by the user's or the group's name and the conversation type.
 */
class ConversationActivity : PlainActivity() {

    override val titleText: String
        get() {
            val conversation = intent.getParcelableExtra<Conversation>("conversation")
                ?: return super.titleText
            val name = when (conversation.type) {
                Conversation.ConversationType.Group ->
                    ChatManager.Instance().getGroupInfo(conversation.target, false)?.name
                else -> ChatManager.Instance().getUserInfo(conversation.target, false)?.displayName
            } ?: conversation.target
            val type = when (conversation.type) {
                Conversation.ConversationType.Group -> R.string.profile_conversation_group
                Conversation.ConversationType.Channel -> R.string.profile_conversation_channel
                Conversation.ConversationType.SecretChat -> R.string.profile_conversation_secret
                else -> R.string.profile_conversation_single
            }
            return "$name (${getString(type)})"
        }
}
