/*
 * Stand-in for Fabric, which is not served: the kits are plain, and the application context it is
 * started with is kept. The stand-in FirebaseInstanceId takes its context from here.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private final Context context;

    private Fabric(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the instance, so a newly created Application (as in each Robolectric test)
     * is the one kept.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        singleton = new Fabric(context.getApplicationContext());
        return singleton;
    }

    public static synchronized Fabric getInstance() {
        if (singleton == null) {
            throw new IllegalStateException("Fabric.with(context, kits) must be called first");
        }
        return singleton;
    }

    public Context getContext() {
        return context;
    }
}
