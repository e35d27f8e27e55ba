/*
 * Stand-in for the analytics SDK's set-up, not the SDK: it logs what it is given and sends
 * nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    /**
     * Only logs; Umeng's init starts its SDK.
     */
    public static void init(Context context, String appkey, String channel, int deviceType,
                            String pushSecret) {
        Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
