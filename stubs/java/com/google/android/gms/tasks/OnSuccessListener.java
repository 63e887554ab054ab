/*
 * Stand-in for Google Play services' OnSuccessListener, which comes with the Play services client
 * libraries: gets a Task's result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
