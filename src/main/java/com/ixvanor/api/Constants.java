/*
 * App-wide settings: the app name, application and analytics keys, ad slot identifiers, the
 * full-screen ad orientation, and the class-name keyword AppManager matches against created
 * activities.
 */
package com.ixvanor.api;

public class Constants {

    public static final String APP_NAME = "chuzi";//应用名
    public static final String APP_ID = "YOUR_APP_ID"; //ID
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";//友盟APPKEY
    public static final String APP_FULLSCREEN_AD = "YOUR_FULLSCREEN_CODE_ID"; //全屏广告位
    public static final int APP_FULLSCREEN_ORITATION = 2;//全屏广告方向1竖屏，2横屏
    public static final String APP_SPLASH_AD = "YOUR_SPLASH_CODE_ID";//开屏广告位

    public static final String GAME_MAIN_ACTIVITY2 ="com.moonage.iTraining";//游戏activity的关键字

}
