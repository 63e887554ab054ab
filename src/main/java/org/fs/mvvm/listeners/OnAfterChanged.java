package org.fs.mvvm.listeners;

import android.text.Editable;

/**
 * The callback notify after text changed.
 */
public interface OnAfterChanged {

    /**
     * The callback method when after text changed.
     *
     * @param s s is an editor.
     */
    void afterChanged(Editable s);
}
