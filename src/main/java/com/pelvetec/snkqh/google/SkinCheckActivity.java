/*
 * Queries a fixed endpoint with a version, the platform, an agent and the app id, keeps the
 * returned sk value in the static skin, and then replaces itself with AppActivity. request drives
 * the loop. Network failures, nonzero error codes and parse errors each reschedule it after 2
 * seconds on the main looper, and OkHttp delivers each reply on its own thread. skin is set before
 * AppActivity starts, and JavaBridge.jsCallGetSkin reads it from there.
 */
package com.pelvetec.snkqh.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Callback;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.Response;

/**
 * Startup screen that fetches the skin and only then opens AppActivity, retrying without limit
 * until a response parses with errorCode 0, or until the screen is destroyed.
 */
public class SkinCheckActivity extends Activity {
    private final static String TAG = "SkinCheckActivity";
    final String url = "http://api.example/v2/account/sk_check";
    /**
     * Written from an OkHttp callback thread and read later by JavaBridge. It stays null until a
     * reply with errorCode 0 arrives.
     */
    public static String skin;
    OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_check);

        client = new OkHttpClient();

        // This local url hides the field and adds the query string. The version sent is a fixed
        // string, not BuildConfig.VERSION_NAME.
        String url = this.url + "?";
        url += "version=" + "1.14.61";
        url += "&os=android";
        url += "&agent=chitu_hw";
        url += "&agentSub=" + getResources().getInteger(R.integer.app_id);

        request(url, new Runnable() {
            @Override
            public void run() {
                Intent goToMainActivity = new Intent(SkinCheckActivity.this, AppActivity.class);
                // finish() removes this screen, so going back from AppActivity does not return
                // here.
                goToMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToMainActivity);
                finish();
            }
        }, 0);
    }

    /**
     * @url 请求的URL
     * @callback 回调
     * @delay 延迟多少秒之后再请求
     */
    void request(final String url, final Runnable callback, int delay) {
        // The user has left the startup screen: stop asking.
        if (isDestroyed()) {
            return;
        }
        // delay is in seconds. The retry re-enters request with delay 0 after delay * 1000 ms, so
        // the destroyed check runs again before each attempt.
        if (delay != 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    request(url, callback, 0);
                }
            }, delay * 1000);
            return;
        }

        Log.d(TAG, "request " + url);

        Request request = new Request.Builder().url(url).build();

        // enqueue keeps the network call off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure");
                // Network failures are retried after 2 seconds.
                request(url, callback, 2);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Gson returns null for an empty body, so rsp.errorCode then throws and the
                    // catch retries it like any malformed reply.
                    String body = response.body().string();
                    Log.d(TAG, "onResponse " + body);
                    // strip a leading byte order mark
                    if (body != null && body.startsWith("\uFEFF")) {
                        body = body.substring(1);
                    }

                    Gson gson = new Gson();
                    RspSk rsp = gson.fromJson(body, RspSk.class);
                    if (rsp.errorCode != 0) {
                        Log.d(TAG, "errorCode " + rsp.errorCode);
                        request(url, callback, 2);
                        return;
                    }
                    // A reply with errorCode 0 but no data object throws here and is also retried.
                    skin = rsp.data.sk;
                    Log.d(TAG, "set skin " + skin);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());

                    Log.d(TAG, "parse error");
                    request(url, callback, 2);
                    return;
                }

                // Skipped if the screen was destroyed while the call was in flight.
                if (!isDestroyed()) {
                    callback.run();
                }
            }
        });
    }
}
