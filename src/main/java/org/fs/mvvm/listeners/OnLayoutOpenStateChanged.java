package org.fs.mvvm.listeners;

/**
 * When DrawerLayout open or close action occur, the callback method will do.
 */
public interface OnLayoutOpenStateChanged {
    /**
     * When DrawerLayout open or close action occur, the callback method will do.
     * @param opened true is open state, else close state
     */
    void layoutOpenedOrClosed(boolean opened);
}
