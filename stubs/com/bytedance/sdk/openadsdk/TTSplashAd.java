/*
 * Stand-in for the ad SDK's splash ad, not the SDK: a placeholder with a skip control, which
 * counts down once its listener is set.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd {
    static final long COUNTDOWN = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mView;
    private AdInteractionListener mListener;
    private final Runnable mTimeOver = () -> mListener.onAdTimeOver();

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        mView = new FrameLayout(context);
        mView.addView(StandIn.word(context, "开屏广告", 0xFFE65100));
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            mHandler.removeCallbacks(mTimeOver);
            mListener.onAdSkip();
        });
        mView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getSplashView() {
        return mView;
    }

    /**
     * Fixed here; the SDK gives each ad's own type.
     */
    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Fires onAdShow and starts the countdown on setting the listener; the SDK does so when the
     * view is shown.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
        listener.onAdShow(mView, StandIn.INTERACTION_TYPE);
        mHandler.postDelayed(mTimeOver, COUNTDOWN);
    }
}
