/*
 * Static helpers: initAD starts the ad SDK with a context, and backKey implements
 * press-back-twice-to-exit. A first press sets isExit, shows a toast, and posts a message that
 * clears the flag after 2 seconds.
 */
package com.renbefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import net.adsdk.core.AdInitializer;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class toos {
	static boolean isExit = false;
	//初始化广告
	public static void initAD(Context context){
		AdInitializer.init(context);
		Log.e("initad2", "initsuss2");
	}
	//手机back方法
	private static  Handler mHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            isExit = false;  
        }  
    };
    // A second press within 2000 ms finds isExit still true and ends the process. keyCode and
    // event are not read, so callers must pass only back-key presses.
    public static  void backKey(Context con,int keyCode, KeyEvent event) {  
        if (!isExit) {  
            isExit = true;  
            Toast.makeText(con, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
            mHandler.sendEmptyMessageDelayed(0, 2000);  
        } else {  
            System.exit(0);  
        }     
    } 
}
