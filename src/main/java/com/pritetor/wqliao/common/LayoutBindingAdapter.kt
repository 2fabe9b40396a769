/*
 * Generic list adapter: every row gets a BindingHolder built from the single layout id passed to
 * the constructor, and binding places the row's item, possibly null, into the
 * ImKitConstants.VARIABLE_ID data-binding variable.
 */
package com.pritetor.wqliao.common

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter4.BaseQuickAdapter
import com.dalvetia.im.kit.ImKitConstants

import holder.BindingHolder

open class LayoutBindingAdapter<T : Any, DB : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : BaseQuickAdapter<T, BindingHolder<DB>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingHolder<DB> {
        return BindingHolder<DB>(layoutId, parent)
    }

    override fun onBindViewHolder(holder: BindingHolder<DB>, position: Int, item: T?) {
        holder.binding.setVariable(ImKitConstants.VARIABLE_ID, item)
    }
}
