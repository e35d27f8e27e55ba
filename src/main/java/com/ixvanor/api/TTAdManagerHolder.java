/*
 * Holds one TTAdManager in a static field: each init builds a new one from the app id and name,
 * replacing the last, and get returns null before the first init.
 */
package com.ixvanor.api;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Starts the ad SDK once the splash has its permissions, and hands its TTAdManager to the splash
 * and the processors.
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    public static void init(Context context) {
        sManager = new TTAdManager(context, Constants.APP_ID, Constants.APP_NAME);
    }

    public static TTAdManager get() {
        return sManager;
    }
}
