/*
 * Runs the app end to end under Robolectric and prints each stage instead of asserting. It takes
 * the splash through a permission request answered as granted, waits out the splash time, opens
 * the game screen through Host.next, then makes the game's banner, interstitial, reward and
 * back-key calls in turn, idling 200 ms after each so that the answers to the loads land. step
 * lists, for each window of the activity from bottom to top, the texts of its TextViews.
 */
package com.ixvanor.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbefen.toos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start, with Robolectric as the host: it opens the app as the launcher does, grants the
 * permissions asked for, opens each screen the app asks to open, makes a game's calls on the
 * game's screen and lets two minutes pass. It prints the log and what each screen shows.
 * Not part of the plain test run; run it with: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        // Sends every Log call to standard output, so the app's log lines appear between the step
        // lines.
        ShadowLog.stream = System.out;
        SplashActivity splash = Host.launch();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        step("permissions asked, code " + request.requestCode + ": "
                + Arrays.toString(request.requestedPermissions), splash);
        // Consumes the intent of the system permission screen, so that Host.next later finds the
        // game's intent first.
        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog, answered here
        Host.grantAll();
        // A new int array holds only zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Host.idle(200);
        step("permissions granted", splash);
        // The 200 ms already spent count towards SPLASH_TIME.
        Host.idle(Host.SPLASH_TIME - 200);
        Activity game = Host.next(splash);
        long opened = SystemClock.uptimeMillis();
        step("game opened", game);

        toos.initAD(game);
        new BannerProcessor1(game).showWindow();
        Host.idle(200);
        step("game called BannerProcessor1.showWindow", game);
        new InterstitialAdProcessor1(game).init();
        Host.idle(200);
        step("game called InterstitialAdProcessor1.init", game);
        new RewardAdProcessor1(game).init();
        Host.idle(200);
        step("game called RewardAdProcessor1.init", game);
        toos.backKey(game, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        step("back pressed once, toast: " + ShadowToast.getTextOfLatestToast(), game);

        // Waits until 200 ms past FULL_TIME_OUT after the game opened, however long the steps
        // above took, so that the first full-screen video has had time to load.
        Host.idle(opened + FullVideoAdProcessor1.FULL_TIME_OUT + 200 - SystemClock.uptimeMillis());
        step("two minutes after the game opened", game);
    }

    private static void step(String what, Activity activity) {
        List<String> windows = new ArrayList<>();
        for (View window : Host.windows(activity)) {
            windows.add(words(window, new ArrayList<>()).toString());
        }
        System.out.println("== " + what + "\n== screen: " + activity.getClass().getSimpleName()
                + ", windows bottom to top: " + windows);
    }

    /**
     * Collects the texts of TextViews depth-first into words; a Button is a TextView, so its label
     * counts, while views of other kinds add nothing.
     */
    private static List<String> words(View view, List<String> words) {
        if (view instanceof TextView) {
            words.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words(((ViewGroup) view).getChildAt(i), words);
            }
        }
        return words;
    }
}
