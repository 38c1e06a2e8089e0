/*
 * The single instance keeps one listener from setXPlayListener and calls it with no null check, so
 * it must be set before initSDK. initSDK reports success at once, and the sign-in user's time is
 * in seconds.
 */
package com.tt.hwsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.tt.hwsdk.bean.RoleInfo;
import com.tt.hwsdk.bean.User;
import com.tt.hwsdk.listener.XPlayListener;
import com.tt.hwsdk.sdk.ChituPayParams;

import java.util.UUID;

/**
 * Stand-in for the publisher's SDK (sign-in, billing, role reports), which is not rebuilt here.
 * Sign-in and exit are plain dialogs, sign-in makes a guest user, reports are logged, and pay
 * always answers unpaid.
 */
public class XPlay {
    private final static String TAG = "XPlay";
    private static final XPlay instance = new XPlay();
    private XPlayListener listener;

    public static XPlay getInstance() {
        return instance;
    }

    public void setXPlayListener(XPlayListener listener) {
        this.listener = listener;
    }

    public void initSDK(Activity activity) {
        listener.onInitSuccess();
    }

    public void login(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setPositiveButton("Log in", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLoginSuccess(new User(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLoginCancel();
                    }
                })
                .show();
    }

    public void submitData(Activity activity, RoleInfo info) {
        Log.i(TAG, "submitData " + info.params);
    }

    public void pay(Activity activity, ChituPayParams params) {
        Log.i(TAG, "pay " + params.params + ": unpaid");
        listener.onPayFailed();
    }

    public void exitGame(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exitGame();
                    }
                })
                .setNeutralButton("Log out", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLogoutSucess();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
