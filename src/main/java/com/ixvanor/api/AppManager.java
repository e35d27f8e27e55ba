/*
 * Activity lifecycle callback, kept as one shared instance that getInstance returns for
 * registration. When a created activity's class name contains Constants.GAME_MAIN_ACTIVITY2, it
 * records that activity in the static mCurrentActivity and starts a FullVideoAdProcessor1 once.
 * The processor later reads mCurrentActivity to request permissions and show ads, so this
 * recording must happen before its init runs.
 */
package com.ixvanor.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AppManager implements Application.ActivityLifecycleCallbacks {
	public static boolean mHasPermission = false;


	private static AppManager callback = new AppManager();
	public static Activity mCurrentActivity = null;
	private FullVideoAdProcessor1 videoAdProcessor1;



	private BannerProcessor1 processor;

	public static Application.ActivityLifecycleCallbacks getInstance() {
		return callback;
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityResumed(Activity activity) {

	}

	public void onActivityCreated(Activity activity, Bundle bundle) {
		// This is a substring match, so any fully qualified name that includes the keyword counts,
		// and mCurrentActivity moves to each matching activity as it is created.
		if (activity.getClass().getName().contains(Constants.GAME_MAIN_ACTIVITY2)) {
			mCurrentActivity = activity;

			// The guard keeps to one processor per AppManager instance even when the matching
			// activity is recreated, for example after rotation, while mCurrentActivity still
			// moves to the new instance.
			if (videoAdProcessor1 == null) {
				videoAdProcessor1 = new FullVideoAdProcessor1();//视频广告
				videoAdProcessor1.init();
			}
		}
	}



	public void onActivityPaused(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	public void onActivityDestroyed(Activity activity) {
	}
}
