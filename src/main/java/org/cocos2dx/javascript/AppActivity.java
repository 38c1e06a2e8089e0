/*
 * Opens the game screen, keeps this activity in the static instance, and only then starts the SDK
 * with the saved state.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.pelvetec.snkqh.google.JavaBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game activity; JavaBridge reaches the activity through instance.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        JavaBridge.initSdk(savedInstanceState);
    }
}
