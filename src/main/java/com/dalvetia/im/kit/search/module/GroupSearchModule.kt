/*
 * Supplies group results to the search screen. search hands the keyword to the IM client's group
 * search, and each match is drawn in the same item_pick_row layout as contacts, labelled with the
 * group's name.
 */
package com.dalvetia.im.kit.search.module

import android.view.View
import android.view.ViewGroup

import cn.wildfirechat.model.GroupSearchResult
import cn.wildfirechat.remote.ChatManager

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.search.SearchableModule

/**
 * Finds the current user's groups by name.
 */
class GroupSearchModule : SearchableModule<GroupSearchResult, QuickViewHolder>() {

    override fun category() = R.string.title_group

    /**
     * Runs synchronously; each result wraps the matched GroupInfo.
     */
    override fun search(keyword: String): List<GroupSearchResult> = ChatManager.Instance().searchGroups(keyword)

    override fun onCreateViewHolder(parent: ViewGroup) =
        QuickViewHolder(R.layout.item_pick_row, parent)

    override fun onBind(holder: QuickViewHolder, result: GroupSearchResult) {
        // When a result has no groupInfo, the safe call passes null as the text.
        holder.setText(R.id.tv_name, result.groupInfo?.name)
    }

    /**
     * Same avatar view id as the contact rows, since both use item_pick_row.
     */
    override fun avatarView(holder: QuickViewHolder): View = holder.getView(R.id.iv_avatar)
}
