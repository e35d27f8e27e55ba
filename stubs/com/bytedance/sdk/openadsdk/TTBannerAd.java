/*
 * Stand-in for the ad SDK's banner ad, not the SDK: a placeholder with a dislike control.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class TTBannerAd {
    private final LinearLayout mView;
    private TTAdDislike.DislikeInteractionCallback mDislike;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    TTBannerAd(Context context) {
        mView = new LinearLayout(context);
        mView.addView(StandIn.word(context, "横幅广告", 0xFF6A1B9A),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        Button dislike = new Button(context);
        dislike.setText("不喜欢");
        dislike.setOnClickListener(v -> mDislike.onSelected(0, "不喜欢"));
        mView.addView(dislike);
    }

    public View getBannerView() {
        return mView;
    }

    /** The stand-in has one ad, so nothing slides. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /**
     * The listener is dropped here, so onAdShow and onAdClicked never run, unlike the SDK, which
     * calls them on show and click.
     */
    public void setBannerInteractionListener(AdInteractionListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        mDislike = callback;
    }
}
