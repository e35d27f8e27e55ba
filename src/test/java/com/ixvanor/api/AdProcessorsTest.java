/*
 * Robolectric tests that drive the three ad processors on a game activity reached through the
 * splash, then read what they put on screen. Each test starts from Host.reset and
 * Host.launchToGame, so static state and TTAdNative.answer begin at their defaults. Banners are
 * found among the activity's WindowManager views by their top-centre gravity, dialogs through
 * ShadowDialog, and loads and callbacks by counting log lines. Host.idle runs the main looper so
 * that answers posted 100 ms after each load arrive before the asserts.
 */
package com.ixvanor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The calls that a game makes on its screen: banner, interstitial and reward video. */
@RunWith(RobolectricTestRunner.class)
public class AdProcessorsTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        game = Host.launchToGame();
    }

    @Test
    public void aBannerShowsFullWidthAt50dpOnTopAndANewOneReplacesTheOld() {
        BannerProcessor1 processor = new BannerProcessor1(game);
        processor.showWindow();
        // TTAdNative answers 100 ms after the load, so 200 ms lets the banner arrive with a
        // margin.
        Host.idle(200);
        View banner = theBanner();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(BannerProcessor1.dp2px(game, 50), params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);

        processor.showWindow();
        Host.idle(200);
        // A second showWindow must leave exactly one top banner window, and it must be a different
        // view from the first.
        assertNotSame(banner, theBanner());
    }

    @Test
    public void aBannerGoesOnDislikeAndOnALoadError() {
        new BannerProcessor1(game).showWindow();
        Host.idle(200);
        ((ViewGroup) theBanner()).getChildAt(1).performClick();
        assertTrue(banners().isEmpty());

        BannerProcessor1 processor = new BannerProcessor1(game);
        processor.showWindow();
        Host.idle(200);
        theBanner();
        // From here on loads fail, and the failed reload must take the banner that is already
        // shown away too.
        TTAdNative.answer = TTAdNative.ERROR;
        processor.showWindow();
        Host.idle(200);
        assertTrue(banners().isEmpty());
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void dp2pxRoundsToTheNearestPixel() {
        Context context = RuntimeEnvironment.getApplication();
        // At 420dpi the density is 2.625, so 50 dp is 131.25 px and 3 dp is 7.875 px; getting 8
        // for the second shows that dp2px rounds rather than truncates.
        assertEquals(131, BannerProcessor1.dp2px(context, 50)); // 131.25
        assertEquals(8, BannerProcessor1.dp2px(context, 3)); // 7.875
    }

    @Test
    public void anInterstitialLoadsRendersAndShowsOverTheActivity() {
        new InterstitialAdProcessor1(game).init();
        Host.idle(200);
        assertEquals(1, Host.logged("TTAdNative", "load " + InterstitialAdProcessor1.InterstitialId));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(game, Host.shownOver(ad));
    }

    @Test
    public void anInterstitialLoadErrorShowsNothing() {
        TTAdNative.answer = TTAdNative.ERROR;
        new InterstitialAdProcessor1(game).init();
        Host.idle(200);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRewardVideoShowsAtOnceAndGrantsItsReward() {
        new RewardAdProcessor1(game).init();
        Host.idle(200);
        assertEquals(1, Host.logged("TTAdNative", "load " + RewardAdProcessor1.mHorizontalCodeId));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A video plays for 15000 ms, after which the reward callback must have logged once with
        // the amount and name asked for, and no second dialog may have been shown.
        Host.idle(15000);
        assertEquals(1, Host.logged("Ads", "激励-onRewardVerify-奖励验证回调verify:true amount:100name:金币100"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, Host.logged("Ads", "激励-onAdShow"));
    }

    private View theBanner() {
        List<View> banners = banners();
        assertEquals(1, banners.size());
        return banners.get(0);
    }

    /**
     * Keeps only the activity's windows whose gravity is top and horizontally centred, which is
     * how the banner is placed; other windows are not counted.
     */
    private List<View> banners() {
        List<View> banners = new ArrayList<>();
        for (View view : Host.windows(game)) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
                banners.add(view);
            }
        }
        return banners;
    }
}
