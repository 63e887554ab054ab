package org.fs.mvvm.listeners

import android.support.v7.widget.Toolbar
import android.view.MenuItem

/**
 * Default implementation of OnMenuItemClickListener
 */
class SimpleToolbarMenuItemClickListener: Toolbar.OnMenuItemClickListener {

    /**
     * This method will be invoked when a menu item is clicked.
     *
     * @param item the menu item that was clicked
     *
     * @return `true` if the event was handled, `false` otherwise
     */
    override fun onMenuItemClick(item: MenuItem?) = false
}
