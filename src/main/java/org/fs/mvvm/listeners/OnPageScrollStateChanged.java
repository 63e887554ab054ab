package org.fs.mvvm.listeners;

/**
 * When viewpage scroll state changed the method will do.
 */
public interface OnPageScrollStateChanged {

    /**
     * When viewpage scroll state changed the method will do.
     * @param state SCROLL_STATE_SETTLING,SCROLL_STATE_IDLE,SCROLL_STATE_DRAGGING
     */
    void pageScrollStateChanged(int state);
}
