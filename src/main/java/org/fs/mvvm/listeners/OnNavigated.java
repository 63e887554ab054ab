package org.fs.mvvm.listeners;

import android.view.View;

/**
 * The callback when toolbar navigation event occur.
 */
public interface OnNavigated {

    /**
     * When navigation has triggered, the method will do.
     * @param view target view.
     */
    void navigate(View view);
}
