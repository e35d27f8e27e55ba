/*
 * Tests the splash screen's path from launch to the game, with times measured from Host.launched.
 * Each case sets what TTAdNative answers or which permissions are granted, launches, runs the
 * clock with Host.until or Host.idle, and then reads the splash's started intents and its
 * mSplashContainer. assertOpensGameAt pins the moment the game intent appears to within a
 * millisecond either side.
 */
package com.ixvanor.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.moonage.iTraining.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void launchWithPermissionsShowsTheSplashAdThenOpensTheGame() throws Exception {
        Host.grantAll();
        SplashActivity splash = Host.launch();
        // With every permission already granted, no request is made and AppManager.mHasPermission
        // is set at once.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(AppManager.mHasPermission);
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
        // By 150 ms the splash ad, answered after 100 ms, sits in a full-size container that is
        // the content's first child.
        Host.until(150);
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertSame(splash.mSplashContainer, content.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.mSplashContainer.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.mSplashContainer.getLayoutParams().height);
        assertEquals(1, splash.mSplashContainer.getChildCount());

        Host.until(5100); // the ad's countdown ends; the game opens 200 ms later
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Host.until(Host.SPLASH_TIME);
        // By SPLASH_TIME the splash has started the game and finished itself.
        assertTrue(splash.isFinishing());
        Activity game = Host.next(splash);
        assertSame(game, AppManager.mCurrentActivity);
    }

    @Test
    public void missingPermissionsAreAskedForAndAnyAnswerStartsTheAds() throws Exception {
        // Only one of the three permissions is granted, so the request lists the other two, in
        // this order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Host.launch();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(PermissionChecker.PERMISSION_REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // Until an answer comes, the permission flag stays unset and no ad load is made, even 3.5
        // s later.
        Host.idle(3500);
        assertFalse(AppManager.mHasPermission);
        assertTrue(ShadowLog.getLogsForTag("TTAdNative").isEmpty());

        shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
        // Both permissions denied (-1) still set the flag and start the splash ad, which arrives
        // within 100 ms.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertTrue(AppManager.mHasPermission);
        Host.idle(100);
        assertEquals(1, splash.mSplashContainer.getChildCount());
    }

    @Test
    public void skipLoadErrorEmptyLoadAndTheLocalTimerEachOpenTheGame() throws Exception {
        Host.grantAll();
        SplashActivity splash = Host.launch();
        Host.until(150);
        // A skip at 150 ms opens the game 200 ms later, at 350.
        clickSkip(splash);
        assertOpensGameAt(splash, 350);

        // Each relaunch resets Host.launched; an error answered at 100 ms opens the game at 300
        // and leaves mSplashContainer null.
        TTAdNative.answer = TTAdNative.ERROR;
        splash = Host.launch();
        assertOpensGameAt(splash, 300);
        assertNull(splash.mSplashContainer);

        // A load that succeeds with a null ad also opens the game at 300.
        TTAdNative.answer = TTAdNative.EMPTY;
        splash = Host.launch();
        assertOpensGameAt(splash, 300);

        // With no answer at all, the splash's own timer opens the game at 3200 ms, and nothing
        // else starts by 10 s.
        TTAdNative.answer = TTAdNative.NONE;
        splash = Host.launch();
        assertOpensGameAt(splash, 3200);
        Host.until(10000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void clickSkip(SplashActivity splash) {
        // Child 1 of the ad's view is the control clicked as skip.
        ViewGroup ad = (ViewGroup) splash.mSplashContainer.getChildAt(0);
        ad.getChildAt(1).performClick();
    }

    /** The splash opens the "om" activity at the given time after its launch, not before. */
    private static void assertOpensGameAt(Activity splash, long sinceLaunch) {
        Host.until(sinceLaunch - 1);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Host.until(sinceLaunch + 1);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
