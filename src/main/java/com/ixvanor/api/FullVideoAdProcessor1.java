/*
 * Shows full-screen video ads in a repeating cycle driven by a handler. init requests permissions
 * and builds the ad loader from AppManager.mCurrentActivity, then schedules the first load after
 * FULL_TIME_OUT. Each handler message either waits 10 s more while a SplashActivity is current or
 * loads a horizontal ad. A successful load shows the ad at once, and a close or a load error
 * schedules the next cycle, so each round queues the one after it.
 */
package com.ixvanor.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullVideoAdProcessor1 {
    public static final String mHorizontalCodeId = "YOUR_HORIZONTAL_CODE_ID";
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * 120000 ms is two minutes, used both as the first delay from init and as the gap after a
     * close or a failed load.
     */
    public static final int FULL_TIME_OUT = 120000;
    /**
     * handleMessage never checks msg.what, so any message posted to this handler runs the same
     * logic.
     */
    public static final int MSG_LOOP = 2;
    /**
     * Created without a Looper argument, the handler binds to the creating thread's Looper. The
     * class must therefore be instantiated on a thread that has one, and every callback runs on
     * that thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // While the splash screen is current, the handler re-checks every 10 s instead of
            // loading, so a load starts only once another activity is current.
            if (AppManager.mCurrentActivity instanceof SplashActivity)
            {
                sendEmptyMessageDelayed(MSG_LOOP, 10 * 1000);
            }
            else {
                loadAd(mHorizontalCodeId, TTAdConstant.HORIZONTAL);
            }
        }
    };

    /**
     * Requires AppManager.mCurrentActivity to be set already, because both the permission request
     * and the loader creation read it.
     */
    public void init() {

        //申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(AppManager.mCurrentActivity);
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(AppManager.mCurrentActivity.getApplicationContext());

        //延时加载广告
        mHandler.sendEmptyMessageDelayed(MSG_LOOP,FULL_TIME_OUT);
    }

    /**
     * 加载全屏视频广告并且播放
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .setOrientation(orientation)//期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
            .build();
        //请求广告，调用loadFullScreenVideoAd()异步请求广告，结果回调在FullScreenVideoAdListener中，
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("Ads", "全屏视频-onError-code："+code+" message: "+message);
                //稍后重新加载
                mHandler.sendEmptyMessageDelayed(MSG_LOOP,FULL_TIME_OUT);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //加载成功后的ad回调
                Log.e("Ads", "全屏视频-onFullScreenVideoAdLoad");
                // Stored and then shown immediately; show clears the field, so each loaded ad is
                // displayed once.
                mttFullVideoAd = ad;

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("Ads", "全屏视频-onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("Ads", "全屏视频-onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("Ads", "全屏视频-onAdClose");
                        // The next load is scheduled only after the user closes the ad, so
                        // consecutive ads are at least two minutes apart plus load time.
                        mHandler.sendEmptyMessageDelayed(MSG_LOOP,FULL_TIME_OUT);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("Ads", "全屏视频-onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("Ads", "全屏视频-onSkippedVideo");
                    }

                });
                show();
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e("Ads", "全屏视频-onFullScreenVideoCached");
            }
        });
    }

    private void show() {
        // Null when no ad has loaded or the last one was already shown.
        if (mttFullVideoAd != null) {
            Log.e("Ads", "全屏视频-show-2-");
            Log.e("Ads", "全屏视频-show-2-AppManager.mCurrentActivity:" + AppManager.mCurrentActivity.getClass().getName());
            // Displayed over whichever activity AppManager last recorded, which may differ from
            // the one current when init ran.
            mttFullVideoAd.showFullScreenVideoAd(AppManager.mCurrentActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Clearing the reference keeps the same ad object from being shown a second time.
            mttFullVideoAd = null;
        }
        else
        {
            Log.e("Ads","全屏视频-请先加载广告");
        }
    }
}
