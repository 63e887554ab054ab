package org.fs.mvvm.listeners

import android.widget.AbsListView

/**
 * Open base with empty bodies, so a subclass can override just onScroll or just
 * onScrollStateChanged. Calling super from an override does nothing, so there is no ordering to
 * keep.
 */
open class SimpleListViewScrollListener: AbsListView.OnScrollListener {

    /**
     * Callback method to be invoked when the scroll state of the list or grid changes.
     *
     * @param view The AbsListView whose scroll state is being reported
     *
     * @param scrollState The current scroll state.
     */
    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

    /**
     * Callback method to be invoked when the list or grid has been scrolled. This will be
     * called after the scroll has completed
     *
     * @param view The view whose scroll state is being reported
     *
     * @param firstVisibleItem the index of the first visible cell (ignore if
     *        visibleItemCount == 0)
     * @param visibleItemCount the number of visible cells
     * @param totalItemCount the number of items in the list adapter
     */
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
}
