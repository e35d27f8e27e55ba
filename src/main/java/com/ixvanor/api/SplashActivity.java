/*
 * Launch screen that shows a splash ad and then hands off to the activity named by the "om"
 * meta-data entry. onCreate checks permissions. Once they are handled, either at once or in
 * onRequestPermissionsResult, start sets up analytics, the ad manager and lifecycle callbacks,
 * creates mTTAdNative and a Handler, and calls loadSplashAd. A delayed handler message races the
 * SDK callbacks, and each side checks the flag the other sets (mHasLoaded or mHasTimeOut) before
 * navigating. Each hand-off goes through startOriginalActivity, which launches the target and
 * finishes this screen 200 ms later.
 */
package com.ixvanor.api;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 开屏广告页
 */
public class SplashActivity extends Activity {


    // 是否已超时跳转
    private boolean mHasTimeOut = false;
    /**
     * The 'what' code of the timeout message. Any load result removes it so the fallback doesn't
     * fire.
     */
    private static final int MSG_GO_MAIN = 1;
    private static final String TAG = "Ads";

    /**
     * 开屏广告加载超时时间
     */
    private static final int AD_TIME_OUT = 3000;

    //广告加载对象
    private TTAdNative mTTAdNative;
    // 开屏广告装载容器
    FrameLayout mSplashContainer;
    //全局Handler
    private Handler mHandler;
    //记录广告是否加载过
    private boolean mHasLoaded;
    /**
     * Holds the permissions that were missing at the last check. An empty array means all are
     * granted.
     */
    private String[] mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermission();
    }

    //确保有广告权限,并且加载开屏广告,成功后请求广告
    private void checkPermission() {
        // If anything is missing, start is deferred until onRequestPermissionsResult is called.
        mPermissions = PermissionChecker.checkSelfPermission(this);
        if(mPermissions != null && mPermissions.length > 0 ){
            //缺少权限
            PermissionChecker.requestPermission(this,mPermissions);
        }else {
            //有权限
            AppManager.mHasPermission = true;
            //直接加载广告
            start();
        }
    }

    //初始化一系列，包括加载广告对象、获取全局的Handler
    private void start() {
        init();
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // The no-argument Handler binds to the Looper of the thread running start, so timeout
        // handling runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This runs only if no load result arrived within AD_TIME_OUT. Setting mHasTimeOut
                // makes any later SDK callback skip its own navigation.
                if (!mHasLoaded) {
                    mHasTimeOut = true;
                    //代码直接跳转
                    SplashActivity.startOriginalActivity(SplashActivity.this);
                }
            }
        };
        //加载广告,同时加载广告的数据初始化也在里边
        loadSplashAd();
    }

    //初始化各广告服务商的ads和友盟
    private void init() {
        // 友盟
        UMConfigure.init(this,Constants.UMENG_APPKEY,
                "normal",1,null);
        // 选择基本统计或页面流方式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //创建TTAdManager对象并且初始化,获取程序上下文
        TTAdManagerHolder.init(getApplication());
        // Called after TTAdManagerHolder.init, so the lifecycle callbacks are registered once the
        // ad manager is set up.
        putCallback(getApplication());
    }

    public void putCallback(Application application) {
        // A splash launched again in the same process registers the one callback only once.
        application.unregisterActivityLifecycleCallbacks(AppManager.getInstance());
        application.registerActivityLifecycleCallbacks(AppManager.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flow proceeds whatever the user chose, because requestCode and grantResults are not
        // read before start runs.
        AppManager.mHasPermission = true;
        //直接加载广告
        start();
    }
    //按照穿山甲的方式,在展示的时候会为我们带来几种回调,我们可以根据回调实现自己的展示逻辑
    //加载开屏广告数据,onTimeout应该记录一下是否走,走的话直接转Activity
    private void loadSplashAd() {
        //超时后直接跳转
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN,AD_TIME_OUT);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887307314")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG,message);
                // If the fallback already navigated, the error is only logged. Otherwise the timer
                // is cancelled and the app moves on once.
                if (!mHasTimeOut){
                    mHasLoaded = true;
                    mHandler.removeMessages(MSG_GO_MAIN);
                    startOriginalActivity(SplashActivity.this);
                }
            }

            @Override
            public void onTimeout() {
                Log.e(TAG,"开屏广告加载超时");
                if (!mHasTimeOut){
                    mHasLoaded = true;
                    mHandler.removeMessages(MSG_GO_MAIN);
                    startOriginalActivity(SplashActivity.this);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.i(TAG,"开屏广告请求成功");
                if (mHasTimeOut){
                    return;
                }
                mHasLoaded = true;
                mHandler.removeMessages(MSG_GO_MAIN);
                // Passing null clears every pending message and callback on this handler, which
                // includes the MSG_GO_MAIN removal above.
                mHandler.removeCallbacksAndMessages(null);
                // With a null ad the timer is already cancelled and there is nothing to show, so
                // the app goes straight to the original activity.
                if (ad == null){
                    startOriginalActivity(SplashActivity.this);
                    return;
                }
                //fill您的开屏广告容器
                View view = ad.getSplashView();
                if(view != null){
                    showAdView(view);
                }else{
                    // With no view the app hands off at once, but execution still continues and
                    // attaches the listeners below to the ad.
                    startOriginalActivity(SplashActivity.this);
                }
                //监听开屏广告展示的各种回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG,"onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG,"onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.i(TAG,"onAdSkip");
                        // Both a skip and the end of the countdown lead to the hand-off, so the ad
                        // view stays on screen until the delayed finish.
                        startOriginalActivity(SplashActivity.this);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.i(TAG,"onAdTimeOver");
                        startOriginalActivity(SplashActivity.this);
                    }
                });
                //下载类广告监听下载状态
                if (ad.getInteractionType() == 4){
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow){
                                hasShow = true;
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
        },AD_TIME_OUT);
    }

    //将广告视图添加到容器中并显示
    private void showAdView(View view) {
        // The container fills the screen and replaces this activity's whole content view with the
        // ad.
        mSplashContainer = new FrameLayout(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mSplashContainer.setLayoutParams(lp);
        mSplashContainer.removeAllViews();
        mSplashContainer.addView(view);
        setContentView(mSplashContainer);
    }

    /**
     * 从manifest的meta-data "om" 中获取原始Activity的类名
     * @param context
     * @return
     */
    public static ComponentName getOriginalActivity(Context context){
        // Returns null when the package lookup throws, or when "om" is missing or empty. The value
        // is used as the full class name inside this package. For example,
        // "com.example.MainActivity" becomes the component (package, com.example.MainActivity).
        PackageManager pm = context.getPackageManager();
        PackageInfo info = null;
        String name = null;
        try {
            info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            name= info.applicationInfo.metaData.getString("om");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(name)){
            return new ComponentName(context.getPackageName(),
                    name);
        }
        return null;
    }

    /**
     * The target is resolved inside the delayed Runnable, 200 ms after the call. finish() then
     * removes the splash screen, so Back does not return to it.
     */
    public static void startOriginalActivity(final Activity activity){
        //延迟跳转到原始Activity并关闭开屏页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                ComponentName componentName = getOriginalActivity(activity);
                intent.setComponent(componentName);
                activity.startActivity(intent);
                activity.finish();
            }
        }, 200);
    }
}
