package org.fs.mvvm.listeners;

/**
 * The callback notify view action when soft keyboard action occur.
 */
public interface OnSoftKeyboardAction {

    /**
     * When soft keyboard action occur,invok the method .
     * @param actionId  ext text action_id style.
     */
    boolean editorAction(int actionId);
}
