/*
 * Stand-in for Google Play services' ConnectionResult, which needs the Play services app on the
 * device: the status code the availability check answers with.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
