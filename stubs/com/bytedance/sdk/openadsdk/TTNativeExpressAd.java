/*
 * Stand-in for the ad SDK's express ad, not the SDK: a placeholder, rendered at the slot's size
 * and shown over the activity in a dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;
    private View mView;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Ignored here; the SDK reports download progress of download-type ads to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_TYPE;
    }

    /**
     * Always succeeds at once, unlike the SDK, whose render may fail through onRenderFail.
     */
    public void render() {
        mView = StandIn.word(mContext, "插屏广告", 0xFF00695C);
        mListener.onRenderSuccess(mView, mSlot.expressWidth, mSlot.expressHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.showOver(activity, mView, 0).setOnDismissListener(dialog -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
        mListener.onAdShow(mView, StandIn.INTERACTION_TYPE);
    }

    public void destroy() {
        mView = null;
    }
}
