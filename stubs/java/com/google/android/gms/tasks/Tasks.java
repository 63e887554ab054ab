/*
 * Stand-in for Google Play services' Tasks, which comes with the Play services client libraries:
 * makes finished Tasks for the other stand-ins.
 */
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(null, exception);
    }
}
