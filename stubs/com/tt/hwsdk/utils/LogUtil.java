package com.tt.hwsdk.utils;

import android.util.Log;

/**
 * Stand-in for the publisher SDK's logger (not rebuilt here).
 */
public class LogUtil {
    public static void i(String msg) {
        Log.i("XPlay", msg);
    }
}
