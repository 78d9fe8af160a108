package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Stand-in for the Crashlytics crash reporter (a remote service): it reports nothing. */
public class Crashlytics extends Kit {
}
