package com.dalvetia.im.kit.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wildfirechat.model.UserInfo
import cn.wildfirechat.remote.ChatManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.user.UserInfoActivity

/**
 * The current user's friends. In pick mode a tap goes to the listener first; when the listener
 * does not take it (or outside pick mode) the friend's profile opens. Opened for forwarding, a
 * "groups" row on top leads to the group page.
 */
class ContactListFragment : Fragment() {

    private var pickMode = false
    private var fromForward = false
    private var contactSelectListener: ContactSelectListener? = null

    fun setPickMode(pickMode: Boolean) {
        this.pickMode = pickMode
    }

    fun setContactSelectListener(listener: ContactSelectListener) {
        contactSelectListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pickMode = it.getBoolean("pick", pickMode)
            fromForward = it.getBoolean("fromForward", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pick_list, container, false)
        view.findViewById<View>(R.id.tv_group_entry).apply {
            visibility = if (fromForward) View.VISIBLE else View.GONE
            setOnClickListener { contactSelectListener?.showGroupFragment() }
        }
        val chatManager = ChatManager.Instance()
        val adapter = object : BaseQuickAdapter<UserInfo, QuickViewHolder>(
            chatManager.getUserInfos(chatManager.getMyFriendList(false))
        ) {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                QuickViewHolder(R.layout.item_pick_row, parent)

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInfo?) {
                holder.setText(R.id.tv_name, item?.let { titleOf(it) })
            }
        }
        adapter.setOnItemClickListener { _, _, position -> onFriendClick(adapter.getItem(position)) }
        view.findViewById<RecyclerView>(R.id.pick_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        return view
    }

    private fun onFriendClick(user: UserInfo?) {
        if (pickMode && contactSelectListener?.onUserPicked(user) == true) {
            return
        }
        startActivity(Intent(requireContext(), UserInfoActivity::class.java).putExtra("userInfo", user))
    }

    interface ContactSelectListener {
        /** Returns true when the pick was taken. */
        fun onUserPicked(result: UserInfo?): Boolean

        fun showGroupFragment()
    }

    companion object {
        /** A user is shown under the friend alias, else the display name, else the account name. */
        fun titleOf(user: UserInfo): String =
            listOf(user.friendAlias, user.displayName, user.name).firstOrNull { !it.isNullOrEmpty() } ?: user.uid
    }
}
