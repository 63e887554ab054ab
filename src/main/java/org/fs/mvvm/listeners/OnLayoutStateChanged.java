package org.fs.mvvm.listeners;

/**
 * When DrawerLayout openState state is changed , the callback method will do.
 */
public interface OnLayoutStateChanged {

    /**
     * When DrawerLayout openState state is changed , the callback method will do.
     * @param newState DrawerLayout.STATE_IDLE or DrawerLayout.STATE_DRAGGING, DrawerLayout.STATE_SETTLING
     */
    void stateChanged(int newState);
}
