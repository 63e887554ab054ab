package org.fs.mvvm.listeners;

/**
 * When viewpage selected the method will do.
 */
public interface OnPageSelected {

    /**
     * When viewpage selected the method will do.
     * @param position curent page number
     */
    void pageSelected(int position);
}
