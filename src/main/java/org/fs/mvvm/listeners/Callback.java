package org.fs.mvvm.listeners;

/**
 * The result callback.
 */
public interface Callback<T> {

    /**
     * The callback method when the callback is failure.
     *
     * @param throwable throwable as parameter.
     */
    void onError(Throwable throwable);

    /**
     * The callback method when  the callback is completely.
     */
    void onComplete();

    /**
     * The callback method when the callback is successful.
     *
     * @param result t as parameter.
     */
    void onSuccess(T result);

}
