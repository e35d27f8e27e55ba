/*
 * Tests the full-screen video loop, with the clock measured from the moment the game opened. setUp
 * reaches the game through the splash, and opened takes the game to have opened exactly
 * SPLASH_TIME after the launch. at runs the main looper up to a time after that, and shown and
 * loads count the log lines for a shown video and a full-screen load. Margins of 200 or 300 ms
 * cover TTAdNative's 100 ms answer delay, while 50 ms falls before it.
 */
package com.ixvanor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ixlero.api.Was2Activity;
import com.moonage.iTraining.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullVideoAdProcessor1Test {
    private static final long LOOP = FullVideoAdProcessor1.FULL_TIME_OUT;
    /** The stand-in's play time. */
    private static final long PLAY = 15000;

    private Activity game;
    private long opened;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        game = Host.launchToGame();
        opened = Host.launched + Host.SPLASH_TIME;
    }

    @Test
    public void theGameOpeningStartsAVideoTwoMinutesLater() {
        assertSame(game, AppManager.mCurrentActivity);
        // One millisecond before LOOP no video may have been shown yet.
        at(LOOP - 1);
        assertEquals(0, shown());
        at(LOOP + 200);
        assertEquals(1, shown());
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertSame(game, Host.shownOver(video));
    }

    @Test
    public void oneLoopShowsOnTheCurrentActivityAndComesBackTwoMinutesAfterAClose() throws Exception {
        Activity second = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(second, AppManager.mCurrentActivity);
        at(LOOP + 200);
        assertEquals(1, shown());
        Dialog video = ShadowDialog.getLatestDialog();
        assertSame(second, Host.shownOver(video));

        // The video plays for PLAY once its load has answered, so by LOOP + PLAY + 200 it has
        // closed.
        at(LOOP + PLAY + 200);
        assertFalse(video.isShowing());
        // The next loop starts LOOP after the close, near 2 × LOOP + PLAY + 100, so at +50 only
        // the first video has shown and by +300 the second load has answered.
        at(2 * LOOP + PLAY + 50);
        assertEquals(1, shown());
        at(2 * LOOP + PLAY + 300);
        assertEquals(2, shown());
    }

    @Test
    public void aLoadErrorTriesAgainTwoMinutesLater() {
        TTAdNative.answer = TTAdNative.ERROR;
        at(LOOP + 200);
        assertEquals(1, loads());
        TTAdNative.answer = TTAdNative.AD;
        // The retry is timed from the error's arrival at LOOP + 100, so at 2 × LOOP + 50 no second
        // load has been made yet.
        at(2 * LOOP + 50);
        assertEquals(1, loads());
        at(2 * LOOP + 300);
        assertEquals(1, shown());
    }

    @Test
    public void theLoopWaitsInTenSecondStepsWhileTheSplashIsCurrent() {
        at(LOOP - 1000);
        AppManager.mCurrentActivity = Robolectric.buildActivity(SplashActivity.class).get();
        // With the splash current when LOOP comes, no load is made during the next 5 s.
        at(LOOP + 5000);
        assertEquals(0, loads());
        AppManager.mCurrentActivity = game;
        at(LOOP + 10000 - 1);
        assertEquals(0, loads());
        // The recheck comes 10 s after LOOP, and its load answers within 200 ms.
        at(LOOP + 10000 + 200);
        assertEquals(1, shown());
    }

    @Test
    public void was2ButtonStartsAnotherLoopTwoMinutesAfterTheClick() throws Exception {
        at(60000);
        Activity was2 = Host.open(new Intent(RuntimeEnvironment.getApplication(), Was2Activity.class));
        ViewGroup layout = (ViewGroup) ((ViewGroup) was2.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        // Only the first loop's load at LOOP has been made; the loop that the button started loads
        // at 60000 + LOOP.
        at(60000 + LOOP - 1);
        assertEquals(1, loads());
        at(60000 + LOOP + 200);
        assertEquals(2, shown());
        assertSame(game, Host.shownOver(ShadowDialog.getLatestDialog()));
    }

    private void at(long sinceOpened) {
        Host.idle(opened + sinceOpened - SystemClock.uptimeMillis());
    }

    private static int shown() {
        return Host.logged("Ads", "全屏视频-onAdShow");
    }

    private static int loads() {
        return Host.logged("TTAdNative", "load " + FullVideoAdProcessor1.mHorizontalCodeId);
    }
}
