/*
 * Stand-in for Crashlytics, which is not served (and reports to Fabric's servers): a plain kit.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
