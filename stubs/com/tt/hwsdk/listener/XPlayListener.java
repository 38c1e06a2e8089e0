package com.tt.hwsdk.listener;

import com.tt.hwsdk.bean.User;

/**
 * Stand-in for the publisher SDK's callbacks (not rebuilt here): the ones JavaBridge overrides.
 */
public interface XPlayListener {
    void onInitSuccess();

    void onInitFailed(String msg);

    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();

    void onPayUnKnow();

    void onLoginSuccess(User user);

    void onLoginFailed();

    void onLoginCancel();

    void onLogoutSucess();

    void exitGame();
}
