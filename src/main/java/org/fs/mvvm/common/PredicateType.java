package org.fs.mvvm.common;

/**
 * The condition type.
 */
public interface PredicateType<T> {


    /**
     * Let request can accept or no.
     *
     * @param t value to test
     * @return true ,request can accept else cant't.
     */
    boolean accept(T t);
}
