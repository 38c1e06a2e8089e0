package com.tt.hwsdk.adjust;

import android.util.Log;

/**
 * Stand-in for the publisher SDK's Adjust tracking (not rebuilt here; there is no Adjust account):
 * each event logs its name.
 */
public class AdjustTool {
    private final static String TAG = "AdjustTool";

    public static void loading_start() { Log.i(TAG, "loading_start"); }

    public static void loading_end() { Log.i(TAG, "loading_end"); }

    public static void Lv9() { Log.i(TAG, "Lv9"); }

    public static void Lv11() { Log.i(TAG, "Lv11"); }

    public static void Lv15() { Log.i(TAG, "Lv15"); }

    public static void Lv20() { Log.i(TAG, "Lv20"); }

    public static void Lv25() { Log.i(TAG, "Lv25"); }

    public static void newRole_pack() { Log.i(TAG, "newRole_pack"); }

    public static void newRole_gold() { Log.i(TAG, "newRole_gold"); }

    public static void newRole_silver() { Log.i(TAG, "newRole_silver"); }
}
