package holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list item view holder with the data binding of its layout. The layout is inflated against
 * the parent without attaching it: the RecyclerView adds the item itself.
 */
class BindingHolder<DB : ViewDataBinding> private constructor(val binding: DB) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(@LayoutRes layoutId: Int, parent: ViewGroup) : this(
        DataBindingUtil.inflate<DB>(LayoutInflater.from(parent.context), layoutId, parent, false)
    )
}
