/*
 * Static data binding adapters that give a RecyclerView its adapter, its layout manager with the
 * fixed-size flag, and its item view cache size from layout attributes; @JvmStatic turns each
 * companion method into a static method the binding classes can call.
 */
package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView

import kotlin.jvm.JvmStatic

class RecyclerViewBindingAdapter private constructor() {

    companion object {
        private const val BINDING_ITEM_SOURCE = "itemSource"
        private const val BINDING_LAYOUT_MANAGER = "layoutManager"
        private const val BINDING_FIXED_SIZE = "fixedSize"
        private const val BINDING_CACHE_SIZE = "cacheSize"

        @BindingAdapter(BINDING_ITEM_SOURCE)
        @JvmStatic
        fun recyclerViewBindItemSource(view: RecyclerView, itemSource: RecyclerView.Adapter<*>?) {
            // A null source detaches the current adapter.
            view.adapter = itemSource
        }

        /**
         * requireAll is left at its default of true, so this adapter applies only when a layout
         * sets both layoutManager and fixedSize.
         */
        @BindingAdapter(BINDING_LAYOUT_MANAGER, BINDING_FIXED_SIZE)
        @JvmStatic
        fun recyclerViewBindLayoutManager(view: RecyclerView, layoutManager: RecyclerView.LayoutManager?, fixedSize: Boolean) {
            view.layoutManager = layoutManager
            view.setHasFixedSize(fixedSize)
        }

        @BindingAdapter(BINDING_CACHE_SIZE)
        @JvmStatic
        fun recyclerViewBindCache(view: RecyclerView, cacheSize: Int) {
            view.setItemViewCacheSize(cacheSize)
        }
    }
}
