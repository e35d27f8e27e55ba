/*
 * Tests toos's two static calls against the Robolectric application context: the order of initAD's
 * log lines, and the back key's toast and two-second exit window.
 */
package com.renbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class toosTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initADStartsTheSecondSdkThenLogs() {
        toos.initAD(context);
        List<String> tags = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            tags.add(item.tag);
        }
        assertTrue(tags.indexOf("AdInitializer") >= 0);
        // indexOf finds the first entry of each tag, so AdInitializer must log before initad2
        // does.
        assertTrue(tags.indexOf("AdInitializer") < tags.indexOf("initad2"));
        assertEquals("initsuss2", ShadowLog.getLogsForTag("initad2").get(0).msg);
    }

    @Test
    public void backKeyToastsAndArmsTheExitForTwoSeconds() {
        // isExit is static and may still be set from another test.
        toos.isExit = false;
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        toos.backKey(context, KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(toos.isExit); // a press now ends the process
        // The window lasts 2000 ms: still armed at 1999, cleared by 2001.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(toos.isExit);
        ShadowLooper.idleMainLooper(2, TimeUnit.MILLISECONDS);
        assertFalse(toos.isExit);
        // Once cleared, a press toasts again instead of exiting, giving two toasts in all.
        toos.backKey(context, KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
