package com.dalvetia.im.kit.search

import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of search result (R) with the holder (V) that shows it. The search fragment asks each
 * module for its results and lists them under the module's category.
 */
abstract class SearchableModule<R, V : RecyclerView.ViewHolder> {

    private var listener: SearchResultListener? = null

    fun setListener(listener: SearchResultListener) {
        this.listener = listener
    }

    /** Title shown above this module's results. */
    @StringRes
    abstract fun category(): Int

    abstract fun search(keyword: String): List<R>

    abstract fun onCreateViewHolder(parent: ViewGroup): V

    abstract fun onBind(holder: V, result: R)

    /** The view in the holder that shows the result's avatar. */
    abstract fun avatarView(holder: V): View

    @Suppress("UNCHECKED_CAST")
    fun bindResult(holder: RecyclerView.ViewHolder, result: Any?) {
        onBind(holder as V, result as R)
    }

    /** Hands a tapped result to the listener; false when no listener is set. */
    @Suppress("UNCHECKED_CAST")
    fun onResultClick(fragment: Fragment, holder: RecyclerView.ViewHolder, result: Any?): Boolean {
        val listener = listener ?: return false
        listener.onResult(fragment, holder.itemView, avatarView(holder as V), result)
        return true
    }
}
