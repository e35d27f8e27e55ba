/*
 * Shows a banner ad as a separate window on top of a given activity. showWindow creates the ad
 * loader, requests permissions, prepares top-centred window parameters 50 dp high, then starts an
 * asynchronous banner request. The load callback swaps any previous banner for the new one in the
 * WindowManager, using the shared mBannerView and wparam fields. dp2px converts
 * density-independent sizes into the pixel values those parameters need.
 */
package com.ixvanor.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerProcessor1 {
    public static final String BannerId = "YOUR_BANNER_CODE_ID";
    private TTNativeExpressAd mTTAd;
    /**
     * Set by the first download-active callback from either listener and never cleared, so only
     * the first active event per instance is acted on.
     */
    private boolean mHasShowDownloadActive = false;
    private Activity mActivity;
    /**
     * Window manager of the activity passed in; views added through it float over that activity's
     * window and must be removed through the same manager.
     */
    protected WindowManager mWm;
    /**
     * The banner currently attached to mWm, or null before the first load; replaced on each
     * successful load.
     */
    private View mBannerView;
    long startTime;
    /**
     * Built in showWindow and read by the load callbacks, so showWindow must run before any banner
     * arrives.
     */
    private WindowManager.LayoutParams wparam;
    private TTAdNative mTTAdNative;

    public BannerProcessor1(Activity act){
        mActivity = act;
        mWm = mActivity.getWindowManager();
    }

    public void showWindow(){
        // The loader must exist before loadExpressBannerAd runs at the end of this method, because
        // the request goes through mTTAdNative.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);

        // In this constructor the third and fourth arguments are type and flags; both are set on
        // the lines below. The TRANSPARENT format lets areas the banner does not draw show the
        // activity beneath.
        wparam = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT);
        wparam.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        wparam.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NOT_FOCUSABLE leaves key input with the activity, NOT_TOUCH_MODAL passes touches outside
        // the banner to the window behind it, and SHOW_WHEN_LOCKED lets the window appear over the
        // lock screen.
        wparam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        // Replaces WRAP_CONTENT with a fixed 50 dp, for example 150 px at density 3.
        wparam.height = dp2px(mActivity,50);
        loadExpressBannerAd(BannerId);
    }

    /**
     * dp 转 pix
     *
     * 像素(pix) = 密度(density) * 点(dp)
     *   840 = 3 * 280
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 33 dp
        // at density 1.5 is 49.5, plus 0.5 gives 50.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 加载Banner广告
     */
    private void loadExpressBannerAd(String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setImageAcceptedSize(600, 90)
                .build();
        //请求广告，调用loadBannerAd()异步请求广告，结果回调在onBannerAdLoad()中
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e("Ads", "loadBannerAd-onError-code: " + code+" message: " +message);
                // Removes whatever banner is showing; the empty catch swallows the exception the
                // window manager throws when mBannerView is null or not attached.
                try {
                    mWm.removeView(mBannerView);
                }
                catch (Exception e)
                {

                }
            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {

                //请求广告成功后，获取到TTBannerAd对象，调用TTBannerAd的getBannerView()方法可以获取到要显示的view

                final View bannerView = ad.getBannerView();
                // With no view there is nothing to show, so the banner already on screen stays in
                // place.
                if (bannerView == null) {
                    return;
                }
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                //移除旧的banner后显示新的banner
                if (mBannerView != null) {
                    mWm.removeView(mBannerView);
                }
                // The field is updated before addView, so later onError or dislike removals target
                // this new view.
                mBannerView = bannerView;
                mWm.addView(bannerView, wparam);


                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }
                });
                //可设置下载监听
                bindBannerDownloadListener(ad);


                //在banner中显示dislike icon
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        //用户选择不喜欢原因后，移除广告展示
                        mWm.removeView(mBannerView);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * Handles express-style ads. When rendering succeeds, it adds the rendered view at the size
     * the ad reports, then attaches the logging download listener.
     */
    private void bindExpressAdListener(TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("Ads", "横幅-onAdClicked--" + "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("Ads", "横幅-onAdShow--" + "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("Ads", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("Ads", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                Log.e("Ads", "横幅-onRenderSuccess--" + "渲染成功"+view.getWidth());

                mBannerView = view;
                // The reported size is in dp and is converted for the window: 320 x 50 dp at
                // density 2 becomes 640 x 100 px.
                wparam.width = dp2px(mActivity,(int)width);
                wparam.height = dp2px(mActivity,(int)height);

                mWm.addView(view, wparam);
            }
        });
        //可选，下载监听设置
        bindDownloadListener(ad);

    }

    /**
     * Each download state only writes a log line; the flag below limits the active-state line to
     * the first occurrence.
     */
    private void bindDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.e("Ads", "bindDownloadListener-" + "点击图片开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Logs the active state only once per processor. The flag is shared with
                // bindBannerDownloadListener and is never reset.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.e("Ads", "bindDownloadListener-" + "下载中，点击图片暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e("Ads", "bindDownloadListener-" + "下载暂停，点击图片继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e("Ads", "bindDownloadListener-" + "下载失败，点击图片重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.e("Ads", "bindDownloadListener-" + "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.e("Ads", "bindDownloadListener-" + "点击图片安装");
            }
        });
    }

    /**
     * Same download callbacks for banner ads; every method is empty except the shared flag update.
     */
    private void bindBannerDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Sets the flag without logging; once it is set here, the logging branch in
                // bindDownloadListener does not run for this processor.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }
}
