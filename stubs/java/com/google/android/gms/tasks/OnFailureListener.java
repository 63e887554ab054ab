/*
 * Stand-in for Google Play services' OnFailureListener, which comes with the Play services client
 * libraries: gets a Task's failure.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
