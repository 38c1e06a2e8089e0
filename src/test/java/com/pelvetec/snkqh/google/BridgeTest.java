/*
 * Calls JavaBridge's static entry points as the game's scripts do and checks the outcome through
 * the dialogs shown and the lines logged. startGame creates AppActivity, which starts the SDK.
 * press and logs run the main looper first, so work posted to the UI thread is done before
 * anything is read.
 */
package com.pelvetec.snkqh.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The bridge called as the game's scripts call it, once the game activity has started the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private static void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * The second idle runs what the click posts. The clicked dialog is returned so a caller can
     * tell it apart from one opened afterwards.
     */
    private static AlertDialog press(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void loginHandsTheUserToTheGameAndCancelOpensItAgain() {
        // Cleared so the call made before startGame finds the SDK not started and must answer 1.
        JavaBridge.sdk_init_success = false;
        assertEquals(1, JavaBridge.jsCallShowLogin());
        startGame();

        // After the start, 0 means the login dialog was asked for, and Log in must then yield a
        // JSON user with a uid and a positive time.
        assertEquals(0, JavaBridge.jsCallShowLogin());
        press(DialogInterface.BUTTON_POSITIVE);
        JsonObject user = JsonParser.parseString(JavaBridge.jsCallGetLoginResult()).getAsJsonObject();
        assertNotNull(user.get("uid").getAsString());
        assertTrue(user.get("time").getAsLong() > 0);

        assertEquals(0, JavaBridge.jsCallShowLogin());
        // A second request clears the result until it is answered, and Cancel on it brings up a
        // new login dialog that is showing.
        assertNull(JavaBridge.jsCallGetLoginResult());
        AlertDialog cancelled = press(DialogInterface.BUTTON_NEGATIVE);
        assertNotSame(cancelled, ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutInTheExitDialogTellsTheGame() {
        startGame();
        // Set directly so there is a login to clear. The neutral button is Log out, which must
        // null the result and ask the script to run onLogout a second later.
        JavaBridge.login_result = "{\"uid\":\"u1\"}";

        JavaBridge.jsCallLogout();
        press(DialogInterface.BUTTON_NEUTRAL);

        assertNull(JavaBridge.jsCallGetLoginResult());
        assertEquals("[evalString setTimeout(() => { window.platform.onLogout(); }, 1000);]",
                logs("Cocos2dxJavascriptJavaBridge").toString());
    }

    @Test
    public void roleReportsMapTheGameTypeToTheSdkAction() {
        startGame();
        for (int type = 1; type <= 4; type++) {
            // The 3, 500 and 1700000000 arguments appear in none of the reports.
            JavaBridge.jsCallSubmitUserInfo(type, 77, "Hero", 12, 3, 500, 1700000000, 5, "S5");
        }
        List<String> reports = logs("XPlay");
        String params = ", level=12, roleId=77, roleName=Hero, serviceid=5, serviceName=S5}";
        // Entries 1 to 3 must be the reports action=2, levelUp and 1, all with the same parameter
        // order, and nothing may follow them under this tag.
        assertEquals("[submitData {action=2" + params + ", submitData {action=levelUp" + params
                + ", submitData {action=1" + params + "]", reports.subList(1, 4).toString());
        assertEquals(4, reports.size());
    }

    @Test
    public void payHandsTheGameValuesToTheSdk() {
        startGame();
        JavaBridge.jsCallPay("order-9", "gem_499", "Gems", 4.99f, "google", "5", "S5", "77", "Hero", 12,
                "http://notify.example/pay", 3, "500 gems");

        // The price 4.99 arrives as the text 4.99 and the ratio as 10, so coinNum is 49.9 with the
        // fraction dropped, which is 49. The product id also fills googleID, the order id fills
        // both orderID and extension, and the google argument appears nowhere.
        assertEquals("pay {productId=gem_499, productName=Gems, productDesc=500 gems, price=4.99, ratio=10,"
                + " buyNum=1, coinNum=49, serverId=5, serverName=S5, roleId=77, roleName=Hero, roleLevel=12,"
                + " payNotifyUrl=http://notify.example/pay, vip=3, googleID=gem_499, orderID=order-9,"
                + " extension=order-9}: unpaid", logs("XPlay").get(1));
    }

    @Test
    public void eachTrackedKeyReachesItsAdjustEvent() {
        startGame();
        String[] keys = {"loading_start", "loading_end", "Lv9", "Lv11", "Lv15", "Lv20", "Lv25", "newRole_pack"};
        for (String key : keys) {
            JavaBridge.jsCallAdjustTrack(key);
        }
        JavaBridge.jsCallAdjustTrack("lv9");
        JavaBridge.jsCallAdjustTrack("newRole_gold");
        JavaBridge.jsNewRolePack();
        JavaBridge.jsNewRoleGold();
        JavaBridge.jsNewRoleSilver();
        JavaBridge.jsLoadingStart();
        JavaBridge.jsLoadingEnd();

        // lv9 and newRole_gold passed as keys log nothing, so matching is case-sensitive and
        // newRole_gold is not a trackable key.
        assertEquals("[loading_start, loading_end, Lv9, Lv11, Lv15, Lv20, Lv25, newRole_pack,"
                + " newRole_pack, newRole_gold, newRole_silver, loading_start, loading_end]", logs("AdjustTool").toString());
    }
}
