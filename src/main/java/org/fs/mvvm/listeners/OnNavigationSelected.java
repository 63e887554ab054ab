package org.fs.mvvm.listeners;

import android.view.MenuItem;

/**
 * The callback when menu item clicked.
 */
public interface OnNavigationSelected {


    /**
     * The callback when menu item clicked.
     * @param item target menu item.
     */
    void navigationSelected(MenuItem item);
}
