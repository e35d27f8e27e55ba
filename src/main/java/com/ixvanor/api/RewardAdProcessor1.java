/*
 * Loads one horizontal rewarded video and plays it as soon as it arrives. init asks for
 * permissions, creates mTTAdNative from the application context and calls loadAd.
 * onRewardVideoAdLoad stores the ad, attaches the interaction and download listeners, and calls
 * show, which plays the ad on mActivity and then clears the reference. Reward events are only
 * logged here.
 */
package com.ixvanor.api;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardAdProcessor1 {
	public static final String mHorizontalCodeId = "937266795";
	// 是否显示了下载的界面
	private boolean mHasShowDownloadActive = false;

	// 广告流程控制器
	private TTAdNative mTTAdNative;

	// 广告信息回调类
	private TTRewardVideoAd mttRewardVideoAd;

	private Activity mActivity;

	public RewardAdProcessor1(Activity activity) {
		mActivity = activity;
	}

	public void init(){
		TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
		// The application context is enough to create the loader, but show still needs mActivity
		// to present the video.
		mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity.getApplicationContext());
		loadAd(mHorizontalCodeId, TTAdConstant.HORIZONTAL);
	}
	/**
	 * 加载广告，加载成功之后直接显示
	 * @param codeId 广告代码位
	 */
	private void loadAd(String codeId, int orientation) {
		// Reward name, amount, user id and media extra are fixed values sent with every request.
		// onRewardVerify reports the amount and name back to this class.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("金币100") //奖励的名称
				.setRewardAmount(100)   //奖励的数量
				.setUserID("user123")//用户id
				.setMediaExtra("media_extra") //附加参数
				.setOrientation(orientation) //期望视频的播放方向
				.build();

		//请求广告
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e("Ads","激励-onError-code：" + code);
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.e("Ads","激励-onRewardVideoAdLoad");
				// Both listeners are attached before show(), because show() clears
				// mttRewardVideoAd right after it starts playback.
				mttRewardVideoAd = ad;
				mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

					@Override
					public void onAdShow() {
						Log.e("Ads","激励-onAdShow");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.e("Ads","激励-onAdVideoBarClick");
					}

					@Override
					public void onAdClose() {
						Log.e("Ads","激励-onAdClose");
					}

					@Override
					public void onVideoComplete() {
						Log.e("Ads","激励-onVideoComplete");
					}

					@Override
					public void onVideoError() {
						Log.e("Ads","激励-onVideoError");
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						Log.e("Ads","激励-onRewardVerify-奖励验证回调verify:" + rewardVerify + " amount:" + rewardAmount + "name:" + rewardName);
					}

					@Override
					public void onSkippedVideo() {
						Log.e("Ads","激励-onSkippedVideo");
					}
				});
				mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						// Resetting the flag on idle lets the next active download log its message
						// again.
						mHasShowDownloadActive = false;
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						if (!mHasShowDownloadActive) {
							mHasShowDownloadActive = true;
							Log.e("Ads","激励-下载中，点击下载区域暂停");
						}
					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
						Log.e("Ads","激励-下载暂停，点击下载区域继续");
					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
						Log.e("Ads","激励-下载失败，点击下载区域重新下载");
					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {
						Log.e("Ads","激励-下载完成，点击下载区域重新下载");
					}

					@Override
					public void onInstalled(String fileName, String appName) {
						Log.e("Ads","激励-安装完成，点击下载区域打开");
					}
				});
				// Playback starts as soon as the ad object arrives, without waiting for
				// onRewardVideoCached.
				show();
			}

			@Override
			public void onRewardVideoCached() {
				Log.e("Ads","激励-onRewardVideoCached");
			}

		});
	}

	private void show(){
		if (mttRewardVideoAd != null) {
			//在获取到广告后展示
			mttRewardVideoAd.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
			// Clearing the field makes each loaded ad single-use: a second show() only logs, and a
			// new loadAd is needed.
			mttRewardVideoAd = null;
		} else {
			Log.e("Ads","激励-请先加载广告");
		}
	}

}
