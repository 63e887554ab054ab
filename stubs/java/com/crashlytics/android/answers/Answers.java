/*
 * Stand-in for Crashlytics' Answers, which is not served (and reports to Fabric's servers): a plain kit.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
