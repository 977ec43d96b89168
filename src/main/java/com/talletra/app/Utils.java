/*
 * Static helpers for network checks and toasts. isNET gates each fetch in ConstellationNetAccess.
 * showToast lets that background task report problems by posting the toast to the main thread.
 */
package com.talletra.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 辅助类
 */
public class Utils {
    /**
     * 判断当前连接是否为Wifi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        boolean isWifi = false;

        if (activeNetInfo == null) {
            Log.i("test","\u65e0\u7f51\u7edc\u8fde\u63a5");
        } else {
            Log.i("test","\u7f51\u7edc\u8fde\u63a5\u7c7b\u578b\u4e3a:" + activeNetInfo.getTypeName());
            // 是Wifi连接时返回true
            if (Status.WIFI.equals(activeNetInfo.getTypeName())) {
                isWifi = true;
            }
        }
        return isWifi;
    }

    /**
     * 判断当前的网络是否可用
     */
    public static boolean isNET(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // 连接成功返回true
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }

    // 在主线程中显示Toast，可从后台线程调用
    public static void showToast(final Context con, final String msg, final int time){
        // A new Handler on the main looper is made per call, and the toast is only created when
        // the posted runnable runs, using the given context and duration.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(con, msg, time).show();
            }
        });
    }

}
