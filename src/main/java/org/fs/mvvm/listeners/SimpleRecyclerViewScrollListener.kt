package org.fs.mvvm.listeners

import android.support.v7.widget.RecyclerView

/**
 * Open base with empty bodies, so subclasses override only the events they need. onScrolled can
 * arrive with dx and dy both 0 after a layout changes the visible range, so a call does not always
 * mean the user scrolled.
 */
open class SimpleRecyclerViewScrollListener: RecyclerView.OnScrollListener() {

    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of [RecyclerView.SCROLL_STATE_IDLE],
     * [RecyclerView.SCROLL_STATE_DRAGGING] or [RecyclerView.SCROLL_STATE_SETTLING].
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     *
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {}

}
