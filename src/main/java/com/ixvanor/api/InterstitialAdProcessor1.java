/*
 * Loads one express interstitial ad and shows it as soon as it has rendered. init must run first:
 * it creates mTTAdNative, asks for permissions, then requests the ad. The load callback keeps the
 * first ad in mTTAd, attaches the listeners, records startTime and calls render, and
 * onRenderSuccess then shows that ad on mActivity. mTTAd and startTime are shared between these
 * SDK callbacks, and onDestroy releases whichever ad was loaded last.
 */
package com.ixvanor.api;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InterstitialAdProcessor1 {
	public static final String InterstitialId = "937266839";
	//  原生插屏广告对象
	private TTNativeExpressAd mTTAd;
	// 广告流程控制器
	private TTAdNative mTTAdNative;

	// 渲染开始时间
	long startTime;

	// 是否展示了下载中提示
	private boolean mHasShowDownloadActive = false;

	private Activity mActivity;

	public InterstitialAdProcessor1(Activity activity) {
		mActivity = activity;
	}

	public void init(){
		// mTTAdNative has to be set here before loadInteractionAd runs, because the request is
		// made through it.
		mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
		TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
		loadInteractionAd(InterstitialId);
	}

	/**
	 * 加载原生插屏广告
	 */
	private void loadInteractionAd(String codeId) {
		//创建AdSlot
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(280, 280)
				.setImageAcceptedSize(640, 320)
				.build();
		//加载广告
		mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e("Ads","插屏-loadInteractionAd-onError-code:" + code +
						" message: " + message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				Log.e("Ads","插屏-loadInteractionAd-onNativeExpressAdLoad");
				// A null or empty result ends the flow quietly: nothing is rendered or shown, and
				// mTTAd keeps its previous value.
				if (ads == null || ads.size() == 0) {
					return;
				}

				// Only the first ad is used, which matches setAdCount(1) in the slot.
				mTTAd = ads.get(0);
				bindAdListener(mTTAd);
				// startTime is the base for the elapsed times logged by onRenderFail and
				// onRenderSuccess. For example, if rendering finishes 450 ms later, the log reads
				// "render suc:450".
				startTime = System.currentTimeMillis();
				//调用render前绑定监听
				mTTAd.render();
			}
		});
	}

	private void bindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
			@Override
			public void onAdDismiss() {
				Log.e("Ads","onAdDismiss--广告关闭");
			}

			@Override
			public void onAdClicked(View view, int type) {
				Log.e("Ads","onAdClicked--广告被点击");
			}

			@Override
			public void onAdShow(View view, int type) {
				Log.e("Ads","onAdShow--广告展示");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.e("Ads", "render fail:" + (System.currentTimeMillis() - startTime));
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.e("Ads", "render suc:" + (System.currentTimeMillis() - startTime));
				//返回view的宽高 单位 dp
				Log.e("Ads","插页-渲染成功");
				// The ad is shown only from here, so an ad whose render fails is never displayed.
				mTTAd.showInteractionExpressAd(mActivity);
			}
		});
		// 仅下载类广告需要监听下载状态
		if (ad.getInteractionType() != 4) {
			return;
		}
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {
				Log.e("Ads","插页-onIdle-点击开始下载");
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				// Nothing in this class resets the flag, so this line is logged once per processor
				// instance, even when there are several downloads.
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
					Log.e("Ads","插页-onDownloadActive-下载中，点击暂停");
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
				Log.e("Ads","插页-onInstalled-安装完成，点击图片打开");
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
				Log.e("Ads","插页-onDownloadFinished-点击安装");
			}
		});
	}

	/**
	 * Releases only the ad held in mTTAd and does nothing if no ad has loaded yet.
	 */
	protected void onDestroy() {
		//释放资源
		if (mTTAd != null) {
			mTTAd.destroy();
		}
	}
}
