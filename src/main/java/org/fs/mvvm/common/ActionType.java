package org.fs.mvvm.common;

/**
 * The represent action type .
 */
public interface ActionType {

    /**
     * execute action
     */
    void execute();
}
