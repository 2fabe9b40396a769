/*
 * Supplies friend results to the search screen. search hands the keyword to the IM client's friend
 * search. Each match is drawn in an item_pick_row row, with its name from
 * ContactListFragment.titleOf.
 */
package com.dalvetia.im.kit.search.module

import android.view.View
import android.view.ViewGroup

import cn.wildfirechat.model.UserInfo
import cn.wildfirechat.remote.ChatManager

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.dalvetia.im.kit.R
import com.dalvetia.im.kit.contact.ContactListFragment
import com.dalvetia.im.kit.search.SearchableModule

/**
 * Finds the current user's friends by name.
 */
class ContactSearchModule : SearchableModule<UserInfo, QuickViewHolder>() {

    override fun category() = R.string.search_category_contacts

    /**
     * Runs synchronously on the caller's thread; the result order is the client's.
     */
    override fun search(keyword: String): List<UserInfo> = ChatManager.Instance().searchFriends(keyword)

    override fun onCreateViewHolder(parent: ViewGroup) =
        QuickViewHolder(R.layout.item_pick_row, parent)

    override fun onBind(holder: QuickViewHolder, result: UserInfo) {
        holder.setText(R.id.tv_name, ContactListFragment.titleOf(result))
    }

    /**
     * The view handed to SearchResultListener as the avatar when a row is tapped.
     */
    override fun avatarView(holder: QuickViewHolder): View = holder.getView(R.id.iv_avatar)
}
