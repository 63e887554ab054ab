package org.fs.mvvm.common

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView

abstract class AbstractRecyclerViewHolder<T>(private val viewDataBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewDataBinding.root) {

    protected var dataSet: T? = null

    /**
     * executePendingBindings applies the binding before returning, so the row shows this item at
     * once instead of on the next frame.
     */
    open fun setVariable(variableId: Int, variable: T) {
        dataSet = variable
        viewDataBinding.setVariable(variableId, variable)
        viewDataBinding.executePendingBindings()
    }

    /**
     * Called by the adapter when the row's view is attached to the window.
     */
    open fun attached() {}

    open fun detached() {}
}
