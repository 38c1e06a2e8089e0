/*
 * Static methods connect the game's script layer to the XPlay SDK. initSdk registers one listener
 * and starts initialization, and the jsCall and js methods hand login, role reports, payment, exit
 * and tracking calls to the UI thread through AppActivity.instance. Results come back through
 * shared static fields rather than return values: onInitSuccess sets sdk_init_success, which gates
 * jsCallShowLogin, and onLoginSuccess stores the user as JSON in login_result, which
 * jsCallGetLoginResult returns. initSdk must run before jsCallShowLogin can open login, and
 * AppActivity.instance must be set before any method that uses it. A successful logout is pushed
 * back to the script by evaluating a snippet on the GL thread.
 */
package com.pelvetec.snkqh.google;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.tt.hwsdk.XPlay;
import com.tt.hwsdk.adjust.AdjustTool;
import com.tt.hwsdk.bean.RoleInfo;
import com.tt.hwsdk.bean.User;
import com.tt.hwsdk.listener.XPlayListener;
import com.tt.hwsdk.sdk.ChituPayParams;
import com.tt.hwsdk.utils.LogUtil;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaBridge {

    private final static String TAG = "JavaBridge";
    /**
     * Set only by onInitSuccess and never reset in this class; while it is false, jsCallShowLogin
     * returns 1 without opening login.
     */
    public static boolean sdk_init_success = false;
    /**
     * JSON of the last logged-in user. It is null before any login, while a login screen opened by
     * jsCallShowLogin is pending, and after a logout.
     */
    static String login_result;

    /**
     * The bundle is not read. The listener is installed before initSDK is called so that the init
     * result has a receiver.
     */
    public static void initSdk(final Bundle savedInstanceState) {
        Log.d(TAG, "开始初始化sdk");
        // Init failure and all four pay outcomes are left empty. After a failed init,
        // sdk_init_success stays false, and this class never reports a pay result to the script.
        XPlay.getInstance().setXPlayListener(new XPlayListener() {
            @Override
            public void onInitSuccess() {
                sdk_init_success = true;
                System.out.println("初始化成功");
                LogUtil.i("回调-onInitSuccess");
            }

            @Override
            public void onInitFailed(String msg) {
            }

            @Override
            public void onPaySuccess() {
            }

            @Override
            public void onPayFailed() {
            }

            @Override
            public void onPayCancel() {
            }

            @Override
            public void onPayUnKnow() {
            }

            @Override
            public void onLoginSuccess(User user) {
                LogUtil.i("回调-onLoginSuccess：" + user.toString());
                if (user != null) {
                    Log.i(TAG, "|time" + user.getTime() + "|uid" + user.getUid());
                    Gson gson = new Gson();
                    // Gson turns the User's fields into the string that the script reads back
                    // through jsCallGetLoginResult.
                    login_result = gson.toJson(user);
                }
            }

            @Override
            public void onLoginFailed() {
                LogUtil.i("回调-onLoginFailed");
            }

            @Override
            public void onLoginCancel() {
                Log.e(TAG, "登录取消");
                // A cancelled login reopens the login screen at once, which also clears
                // login_result again.
                jsCallShowLogin();
            }

            @Override
            public void onLogoutSucess() {
                LogUtil.i("回调-onLogoutSucess");
                // From here on, jsCallGetLoginResult returns null until the next login succeeds.
                login_result = null;
                Log.i(TAG, "注销成功");
                // evalString has to run on the Cocos2d-x GL thread. The script then waits a
                // further 1000 ms before calling window.platform.onLogout.
                AppActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("setTimeout(() => { window.platform.onLogout(); }, 1000);");
                    }
                });

            }

            @Override
            public void exitGame() {
                // Ends the whole process with status 0, so Activity lifecycle callbacks such as
                // onDestroy do not run.
                System.exit(0);
            }


        });
        XPlay.getInstance().initSDK(AppActivity.instance);
    }

    /**
     * Returns the value SkinCheckActivity stored from the sk_check reply. It is null if no reply
     * with errorCode 0 has been accepted in this process.
     */
    public static String jsCallGetSkin() {
        return SkinCheckActivity.skin;
    }

    /**
     * Returns 1 when init has not succeeded and 0 once the login call is posted. A 0 does not mean
     * the login succeeded.
     */
    public static int jsCallShowLogin() {
        if (!sdk_init_success) {
            return 1;
        }
        Log.d(TAG, "弹出登录界面");
        // Cleared first so that a reader sees null until the new login succeeds, not the previous
        // user.
        login_result = null;

        // Posting to the UI thread lets this method be called from any thread, including the
        // script thread.
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XPlay.getInstance().login(AppActivity.instance);
            }
        });
        return 0;
    }


    public static String jsCallGetLoginResult() {
        return login_result;
    }

    /**
     * 上报角色信息
     */
    public static void jsCallSubmitUserInfo(final int type, final int roleId, final String roleName, final int roleLevel, final int vipLevel, final int balance, final int createTime, final int serverId, final String serverName) {
        // vipLevel, balance and createTime are only logged here and are never sent to the SDK.
        Log.d(TAG, "jsCallSubmitUserInfo" + String.format("type=%d roleId=%d roleName=%s roleLevel=%d vipLevel=%d balance=%d createTime=%d serverId=%d serverName=%s",
                type, roleId, roleName, roleLevel, vipLevel, balance, createTime, serverId, serverName));

        // Maps the type code to the action sent: 1 gives "2", 2 gives "levelUp" and 3 gives "1".
        // Any other type returns after the log and reports nothing.
        String action = "";
        if (type == 1) {
            action = "2";
        } else if (type == 2) {
            action = "levelUp";
        } else if (type == 3) {
            action = "1";
        } else {
            return;
        }

        final RoleInfo info = new RoleInfo();
        info.putParams("action", action);
        // Numbers are sent as decimal strings, so a roleLevel of 12 becomes "12".
        info.putParams("level", roleLevel + "");
        info.putParams("roleId", roleId + "");
        info.putParams("roleName", roleName);
        info.putParams("serviceid", serverId + "");
        info.putParams("serviceName", serverName);

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XPlay.getInstance().submitData(AppActivity.instance, info);
            }
        });
    }

    /**
     * Builds a purchase of one item and posts it to the SDK on the UI thread. Nothing is returned,
     * and channelType is only logged.
     */
    public static void jsCallPay(final String orderId,
                                 final String productId,
                                 final String productName,
                                 final float amount,
                                 String channelType,
                                 final String serverId,
                                 final String serverName,
                                 final String roleId,
                                 final String roleName,
                                 final int roleLevel,
                                 final String payCallback,
                                 final int vip,
                                 final String productDesc) {

        Log.d(TAG, "jsCallPay" + String.format("channelType=%s orderId=%s productId=%s productName=%s amount=%f serverId=%s serverName=%s roleId=%s roleName=%s roleLevel=%d payCallback=%s vip=%s productDesc=%s", channelType,
                orderId,
                productId,
                productName,
                amount,
                serverId,
                serverName,
                roleId,
                roleName,
                roleLevel,
                payCallback,
                vip,
                productDesc
        ));

        final ChituPayParams payParams = new ChituPayParams();
        payParams.setProductId(productId);
        payParams.setProductName(productName);
        payParams.setProductDesc(productDesc);
        // The price is the float's string form, so an amount of 6 becomes "6.0" and 0.99 becomes
        // "0.99".
        payParams.setPrice("" + amount);
        payParams.setRatio(10);
        payParams.setBuyNum(1);
        // Coins use the fixed ratio of 10 per unit of amount, truncated toward zero. For example,
        // 4.99 gives 10 * 4.99f ≈ 49.9, which becomes 49 coins.
        payParams.setCoinNum((int) (10 * amount));
        payParams.setServerId(serverId);
        payParams.setServerName(serverName);
        payParams.setRoleId(roleId);
        payParams.setRoleName(roleName);
        payParams.setRoleLevel(roleLevel);
        payParams.setPayNotifyUrl(payCallback);
        payParams.setVip(vip + "");
        // productId is also sent as the GoogleID, and orderId is sent as both the order id and the
        // extension.
        payParams.setGoogleID(productId);
        payParams.setOrderID(orderId);
        payParams.setExtension(orderId);

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XPlay.getInstance().pay(AppActivity.instance, payParams);
            }
        });
    }

    /**
     * Only logs; no user center is opened.
     */
    public static void jsCallEnterUserCenter() {
        Log.d(TAG, "jsCallEnterUserCenter");
    }

    /**
     * Calls the SDK's exitGame, not a logout method. login_result is cleared only if
     * onLogoutSucess later fires.
     */
    public static void jsCallLogout() {
        Log.d(TAG, "jsCallLogout");

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XPlay.getInstance().exitGame(AppActivity.instance);
            }
        });
    }

    public static void jsCallRestartGame() {
        Log.d(TAG, "jsCallRestartGame");

        // Ends the process with status 0 and does not relaunch anything itself.
        System.exit(0);
    }

    /**
     * Matches the key exactly and case-sensitively to one AdjustTool call, run on the UI thread.
     * Any other key, including null, is ignored after logging. newRole_gold and newRole_silver
     * have no key here.
     */
    public static void jsCallAdjustTrack(String Key) {
        Log.d(TAG, "jsCallAdjustTrack：" + Key);
        if ("loading_start".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.loading_start();
                }
            });

        } else if ("loading_end".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.loading_end();
                }
            });

        } else if ("Lv9".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.Lv9();
                }
            });

        } else if ("Lv11".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.Lv11();
                }
            });

        } else if ("Lv15".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.Lv15();
                }
            });

        } else if ("Lv20".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.Lv20();
                }
            });

        } else if ("Lv25".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.Lv25();
                }
            });

        } else if ("newRole_pack".equals(Key)) {
            AppActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdjustTool.newRole_pack();
                }
            });

        }
    }

    public static String jsCallGetAppid() {
        Log.d(TAG, "jsCallGetAppid：");
        // Returns the integer resource app_id as a decimal string. SkinCheckActivity sends the
        // same value as agentSub.
        return AppActivity.instance.getResources().getInteger(R.integer.app_id) + "";
    }

    /**
     * Makes the same AdjustTool call as the "newRole_pack" key of jsCallAdjustTrack.
     */
    public static void jsNewRolePack() {

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdjustTool.newRole_pack();
            }
        });
    }

    /**
     * The only method in this class that calls AdjustTool.newRole_gold.
     */
    public static void jsNewRoleGold() {

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdjustTool.newRole_gold();
            }
        });
    }

    /**
     * The only method in this class that calls AdjustTool.newRole_silver.
     */
    public static void jsNewRoleSilver() {

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdjustTool.newRole_silver();
            }
        });
    }

    /**
     * Matches the "loading_start" key of jsCallAdjustTrack.
     */
    public static void jsLoadingStart() {

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdjustTool.loading_start();
            }
        });
    }

    /**
     * Matches the "loading_end" key of jsCallAdjustTrack.
     */
    public static void jsLoadingEnd() {

        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdjustTool.loading_end();
            }
        });
    }
}
