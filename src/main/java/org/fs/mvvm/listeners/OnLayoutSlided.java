package org.fs.mvvm.listeners;

import android.view.View;

/**
 * When DrawerLayout slide , the callback method will do.
 */
public interface OnLayoutSlided {

    /**
     * When DrawerLayout slide , the callback method will do.
     *  @param v View
     * @param slideOffset offset
     */
    void layoutSlided(View v, float slideOffset);
}
