package org.fs.mvvm.common;

/**
 * The command type.
 */
public interface CommandType<T> {


    /**
     * Invoke can execute when t is the T type
     *
     * @return true if the command can be executed for t
     */
    boolean canExecute(T t);

    /**
     * Invoke execute action when t is the T type.
     */
    void execute(T t);

}
