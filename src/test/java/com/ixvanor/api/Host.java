/*
 * Shared helpers for the tests and AppHost: they open activities as Android would, run the main
 * looper's clock, and read windows, dialogs and log lines. reset must run before each test,
 * because AppManager's statics and TTAdNative.answer keep their values between tests. open keeps
 * every controller it builds, so that next can take a finished activity through pause, stop and
 * destroy. launch sets launched, and until measures from it.
 */
package com.ixvanor.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part for the tests and the start: Android opens the activities that the app
 * asks for, and the clock runs.
 */
final class Host {
    /** A splash ad's load, its countdown and the 200 ms before the next screen, with a margin. */
    static final long SPLASH_TIME = 5400;
    /** The clock when the last launch began; the launch's own drawing moves the clock on. */
    static long launched;
    /**
     * Keyed by the activity each controller built; an entry leaves only when next destroys that
     * activity.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Static state outlives one test in Robolectric's class loader; the app starts afresh. */
    static void reset() throws Exception {
        // callback is private, so reflection replaces it with a fresh AppManager.
        Field callback = AppManager.class.getDeclaredField("callback");
        callback.setAccessible(true);
        callback.set(null, new AppManager());
        controllers.clear();
        AppManager.mCurrentActivity = null;
        AppManager.mHasPermission = false;
        TTAdNative.answer = TTAdNative.AD;
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionChecker.permissions);
    }

    /** Opens the activity that the launcher opens. */
    static SplashActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read before open, because setup's drawing already moves the clock.
        launched = SystemClock.uptimeMillis();
        return (SplashActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) throws Exception {
        // Works only for an explicit intent: the component's class is loaded by name and must be
        // an Activity subclass, or this throws.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Opens the activity that this one asked to open first, and destroys this one if it finished. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity also removes that intent from the queue, so each call yields the
        // next one.
        Activity next = open(shadowOf(from).getNextStartedActivity());
        if (from.isFinishing()) {
            controllers.remove(from).pause().stop().destroy();
        }
        return next;
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the clock run until the given time after the last launch began. */
    static void until(long sinceLaunch) {
        idle(launched + sinceLaunch - SystemClock.uptimeMillis());
    }

    /** The windows that the activity's WindowManager shows, bottom to top. */
    static List<View> windows(Activity activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    /** The activity that a dialog shows over. */
    static Object shownOver(Dialog dialog) {
        // Dialog wraps the context it is given in a ContextThemeWrapper, so the base context is
        // the activity passed in.
        return ((ContextWrapper) dialog.getContext()).getBaseContext();
    }

    /** How many times the tag logged this message. */
    static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only a match of the whole message counts.
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    /** From the launcher, with every permission granted, through the splash ad to the game. */
    static Activity launchToGame() throws Exception {
        grantAll();
        SplashActivity splash = launch();
        until(SPLASH_TIME);
        return next(splash);
    }
}
