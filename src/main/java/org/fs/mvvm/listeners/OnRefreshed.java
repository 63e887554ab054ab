package org.fs.mvvm.listeners;

/**
 * The callback when  refresh view, and you should stop refresh action  when catch that .
 *
 */
public interface OnRefreshed {

    /**
     * when swipe refresh occur,the method will do.
     */
    void refreshed();
}
