package org.fs.mvvm.common;

/**
 * The action type with args above.
 */
public interface ParameterizedActionType<T> {


    /**
     * Execute the target action.
     * @param t t as args
     */
    void execute(T t);
}
