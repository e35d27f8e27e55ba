/*
 * Finds which of the three fixed permissions the process lacks and asks the user for them.
 * checkSelfPermission tests each entry of permissions against the current pid and uid. It returns
 * the missing ones in array order, and the array is empty, not null, when all are granted.
 * requestPermission hands that array to ActivityCompat with PERMISSION_REQUEST_CODE, so the answer
 * comes back to the activity's onRequestPermissionsResult.
 */
package com.ixvanor.api;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * 权限检查工具类
 */

public final class PermissionChecker {

    public static final int PERMISSION_REQUEST_CODE = 1009;

    public final static String[] permissions = new String[]{
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * 判断是否缺少了必须的权限
     */
    public static String[] checkSelfPermission(Activity activity) {
        ArrayList<String> notGranted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++){
            if(activity.checkPermission(permissions[i],
                Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED){
                notGranted.add(permissions[i]);
            }
        }
        // Copies the list into an array of exactly the missing count, keeping the order of
        // permissions. For example, if only location is missing, the result has one element.
        String[] result  = new String[notGranted.size()];
        for(int i = 0;i<notGranted.size();i++){
            result[i] = notGranted.get(i);
        }
        return result;
    }


    /**
     * 请求缺少的权限
     */
    public static void requestPermission(Activity activity,String[] notGranted) {
        ActivityCompat.requestPermissions(activity, notGranted,
            PERMISSION_REQUEST_CODE);
    }

}
