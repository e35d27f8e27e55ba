/*
 * Stand-in for the second ad SDK's start, not the SDK: it logs what it is given and serves no
 * ads.
 */
package net.adsdk.core;

import android.content.Context;
import android.util.Log;

public class AdInitializer {
    public static void init(Context context) {
        Log.i("AdInitializer", "init " + context.getPackageName());
    }
}
