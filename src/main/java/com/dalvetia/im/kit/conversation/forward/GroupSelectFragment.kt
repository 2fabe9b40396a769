/*
 * Lists the groups the current user is in and hands a tapped group to the block set with
 * setOnGroupSelected. The groups are read from the IM client once, when the view is created. Each
 * row shows only the group name.
 */
package com.dalvetia.im.kit.conversation.forward

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.remote.ChatManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.dalvetia.im.kit.R

/**
 * The groups the current user is in; a tap hands the group to the listener.
 */
class GroupSelectFragment : Fragment() {

    /**
     * Null until set; taps are ignored until then.
     */
    private var onGroupSelected: ((GroupInfo?) -> Unit)? = null

    fun setOnGroupSelected(block: (GroupInfo?) -> Unit) {
        onGroupSelected = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pick_list, container, false)
        // The list is a snapshot: groups joined or left later appear only when the view is created
        // again.
        val adapter = object : BaseQuickAdapter<GroupInfo, QuickViewHolder>(ChatManager.Instance().getMyGroups()) {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
                QuickViewHolder(R.layout.item_pick_row, parent)

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GroupInfo?) {
                holder.setText(R.id.tv_name, item?.name)
            }
        }
        // The block receives a nullable group, so it must cope with null.
        adapter.setOnItemClickListener { _, _, position -> onGroupSelected?.invoke(adapter.getItem(position)) }
        view.findViewById<RecyclerView>(R.id.pick_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        return view
    }
}
