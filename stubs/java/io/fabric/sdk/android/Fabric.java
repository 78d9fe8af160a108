package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric's start-up call: no kit reports anywhere. */
public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
