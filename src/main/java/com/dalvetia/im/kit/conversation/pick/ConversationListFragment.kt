/*
 * The pick screen's recent-conversations page. It fills the list with RecentConversationAdapter
 * and passes the picked conversation on to the block set with setOnConversationPicked.
 */
package com.dalvetia.im.kit.conversation.pick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wildfirechat.model.Conversation

import com.dalvetia.im.kit.R

/**
 * The "recent" page of the pick screen: the recent conversations as a list; a tap picks one.
 */
class ConversationListFragment : Fragment() {

    private var onConversationPicked: ((Conversation?) -> Unit)? = null

    fun setOnConversationPicked(block: (Conversation?) -> Unit) {
        onConversationPicked = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pick_list, container, false)
        val adapter = RecentConversationAdapter(requireActivity())
        // The field is read at tap time, not when the view is made, so a block set after
        // onCreateView still receives picks.
        adapter.setOnConversationPicked { onConversationPicked?.invoke(it) }
        view.findViewById<RecyclerView>(R.id.pick_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        return view
    }
}
