package org.fs.mvvm.listeners;

/**
 * The callback notify before text changed.
 */
public interface OnBeforeChanged {

    /**
     * The callback method when TextWatcher before text changed .
     *
     * @param s     CharSequence.
     * @param start start position
     * @param count count number
     * @param after after number
     */
    void beforeChanged(CharSequence s, int start, int count, int after);
}
