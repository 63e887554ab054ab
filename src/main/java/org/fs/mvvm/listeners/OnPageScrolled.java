package org.fs.mvvm.listeners;

/**
 * When viewpage scroll the method will do.
 */
public interface OnPageScrolled {

    /**
     * When viewpage scroll the method will do.
     * @param position current page number
     * @param positionOffset range [0,1)
     * @param positionOffsetPixels page slide pixels.
     */
    void pageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
