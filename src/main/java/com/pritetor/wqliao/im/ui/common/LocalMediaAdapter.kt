/*
 * List adapter for LocalMedia entries whose holders are all created from the one layout id passed
 * in, so the view type is ignored and every row shares that layout with the parent view group.
 */
package com.pritetor.wqliao.im.ui.common

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia

import holder.BindingHolder

open class LocalMediaAdapter<DB : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : BaseQuickAdapter<LocalMedia, BindingHolder<DB>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingHolder<DB> {
        return BindingHolder<DB>(layoutId, parent)
    }

    override fun onBindViewHolder(holder: BindingHolder<DB>, position: Int, media: LocalMedia?) {
    }
}
