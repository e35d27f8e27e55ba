/*
 * Stand-in for the ad SDK's full-screen video ad, not the SDK: a placeholder that plays for a
 * fixed time over the activity.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener mListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        // Always plays to the end, unlike the SDK, which also reports user skips and clicks.
        StandIn.play(activity, "全屏视频广告", 0xFF1565C0, () -> {
            mListener.onVideoComplete();
            mListener.onAdClose();
        });
        mListener.onAdShow();
    }
}
