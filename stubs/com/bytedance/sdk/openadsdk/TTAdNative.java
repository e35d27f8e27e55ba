/*
 * Stand-in for the ad SDK's loader, not the SDK: each load answers a moment later on the main
 * looper with one placeholder ad, or as a test's own call sets answer.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public class TTAdNative {
    public static final int AD = 0;
    public static final int ERROR = 1;
    public static final int NONE = 2;
    /** A splash load that succeeds with no ad in it. */
    public static final int EMPTY = 3;
    /** How loads answer: AD, ERROR, NONE or EMPTY. Only a test's own call changes it. */
    public static int answer = AD;
    static final long ANSWER_DELAY = 100;

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * timeout is ignored and onTimeout is never called in this stub, while the SDK calls onTimeout
     * when a splash load outlasts it.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(
                answer == EMPTY ? null : new TTSplashAd(mContext)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        answer(slot, listener::onError, () -> listener.onBannerAdLoad(new TTBannerAd(mContext)));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(mContext, slot))));
    }

    private void answer(AdSlot slot, BiConsumer<Integer, String> error, Runnable load) {
        Log.i("TTAdNative", "load " + slot.codeId);
        if (answer == ERROR) {
            // The code is always -1 here whatever the cause, unlike the SDK, which reports a code
            // for each cause.
            StandIn.later(ANSWER_DELAY, () -> error.accept(-1, "no ad for " + slot.codeId));
        } else if (answer == AD || answer == EMPTY) {
            StandIn.later(ANSWER_DELAY, load);
        }
    }
}
