/*
 * Lets layout XML attach a query text listener to a support SearchView through data binding,
 * handing the bound listener straight to the view.
 */
package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.support.v7.widget.SearchView

class SearchViewBindingAdapter private constructor() {
    companion object {
        private const val QUERY_TEXT_LISTENER = "queryTextListener"

        @BindingAdapter(QUERY_TEXT_LISTENER, requireAll = true)
        @JvmStatic
        fun searchViewBindQueryTextListener(view: SearchView, queryTextListener: SearchView.OnQueryTextListener) {
            view.setOnQueryTextListener(queryTextListener)
        }
    }
}
