package com.dalvetia.im.kit.conversation.pick

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.wildfirechat.model.Conversation
import cn.wildfirechat.model.ConversationInfo
import cn.wildfirechat.remote.ChatManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.contact.ContactListFragment

/**
 * The current user's conversations, most recent first, each an avatar and its name. The list is
 * read from the IM client when the adapter is made.
 */
class RecentConversationAdapter(private val activity: Activity) :
    BaseQuickAdapter<ConversationInfo, QuickViewHolder>(
        ChatManager.Instance().getConversationList().sortedByDescending { it.timestamp }
    ) {

    /** A tap on a row hands its conversation to the block. */
    fun setOnConversationPicked(block: (Conversation?) -> Unit) {
        setOnItemClickListener { _, _, position -> block(getItem(position)?.conversation) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_recent_conversation, parent, false)
        )
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ConversationInfo?) {
        holder.setText(R.id.tv_name, item?.conversation?.let { titleOf(it) })
    }

    companion object {
        /** A group conversation shows the group's name, any other the user's; else the target. */
        fun titleOf(conversation: Conversation): String? {
            val title = if (conversation.type == Conversation.ConversationType.Group) {
                ChatManager.Instance().getGroupInfo(conversation.target, false)?.name
            } else {
                ChatManager.Instance().getUserInfo(conversation.target, false)?.let { ContactListFragment.titleOf(it) }
            }
            return title ?: conversation.target
        }
    }
}
