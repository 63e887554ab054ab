/*
 * Base RecyclerView adapter that inflates each row's layout through data binding and sets the item
 * as a variable on the row's binding. Subclasses choose the layout per view type, the variable id
 * and the holder class. The adapter keeps no copy of the items and reads dataSet on every count
 * and bind.
 */
package org.fs.mvvm.common

import android.databinding.DataBindingUtil
import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Rows come from an ObservableList and follow every change made to it, so callers only edit the
 * list.
 */
abstract class AbstractRecyclerViewAdapter<T>(protected val dataSet: ObservableList<T>) : RecyclerView.Adapter<AbstractRecyclerViewHolder<T>>() {

    /**
     * Registered in init, so the list holds this callback and, through it, the adapter.
     */
    private val dataObserver = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {

        override fun onChanged(sender: ObservableList<T>?) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        // A move rebinds every row; for example, moving 3 items from position 0 to position 5
        // refreshes the whole list, not just those 3 rows.
        override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    init {
        dataSet.addOnListChangedCallback(dataObserver)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewHolder<T> {
        // attachToParent is false because RecyclerView adds the row view itself.
        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutRes(viewType), parent, false)
        return createViewHolder(viewDataBinding, viewType)
    }

    override fun onBindViewHolder(holder: AbstractRecyclerViewHolder<T>, position: Int) {
        // bindingRes gives the same variable id for every view type.
        holder.setVariable(bindingRes(), itemAt(position))
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until dataSet.size.
     */
    fun itemAt(position: Int): T = dataSet[position]

    abstract fun createViewHolder(viewDataBinding: ViewDataBinding, viewType: Int): AbstractRecyclerViewHolder<T>

    abstract fun bindingRes(): Int

    abstract fun layoutRes(viewType: Int): Int
}
