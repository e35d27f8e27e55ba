/*
 * Stand-in for the ad SDK's entry point, not the SDK: it serves no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public TTAdManager(Context context, String appId, String appName) {
        Log.i("TTAdManager", "init appId=" + appId + " appName=" + appName);
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
