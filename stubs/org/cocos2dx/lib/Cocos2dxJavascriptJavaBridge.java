package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's script bridge, which is not rebuilt here. There is no
 * JavaScript engine: evalString logs the script it is given.
 */
public class Cocos2dxJavascriptJavaBridge {
    private final static String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        // Only logs, whereas the engine's evalString is native and runs the script in its
        // JavaScript engine.
        Log.i(TAG, "evalString " + value);
    }
}
