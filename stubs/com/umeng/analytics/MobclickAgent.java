/*
 * Stand-in for the analytics SDK's agent, not the SDK: it logs what it is given and sends
 * nothing.
 */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    /**
     * Only logs; Umeng sets the mode.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page collection mode " + mode);
    }
}
