/*
 * Stand-in for Google Play services' LocationServices, which needs the Play services app on the
 * device: hands out the stand-in FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
