/*
 * Wraps a data binding for one item. setVariable keeps the item, passes it to the binding under
 * the given variable id, and flushes pending bindings at once.
 */
package org.fs.mvvm.common

import android.databinding.ViewDataBinding
import android.view.View

open class AbstractViewHolder<T>(private val viewDataBinding: ViewDataBinding) {
    var position: Int = 0
    protected var dataSet: T? = null

    protected fun view(): View = viewDataBinding.root

    open fun setVariable(variableId: Int, variable: T) {
        dataSet = variable
        viewDataBinding.setVariable(variableId, variable)
        viewDataBinding.executePendingBindings()
    }
}
