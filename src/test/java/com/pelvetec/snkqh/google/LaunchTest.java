/*
 * Launches the manifest's launch activity against a MockWebServer that plain http requests reach
 * as their proxy, so the skin check keeps its own URL. Tests queue answers and launch, then read
 * the recorded requests, the activity started and the static SkinCheckActivity.skin. Retries are
 * timed on the main looper's clock.
 */
package com.pelvetec.snkqh.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launch as the device runs it: the manifest's launcher asks the local sk_check server (reached
 * as the http proxy, so the code's own URL stays) and opens the game. The README's start command
 * runs launcherFetchesSkinAndStartsGame.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointGameServerHere() throws Exception {
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", "" + server.getPort());
        // skin is static, so it is reset here to prove that each test's own answer set it.
        SkinCheckActivity.skin = null;
    }

    @After
    public void stopGameServer() throws Exception {
        // Cleared so later connections in the JVM do not go to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    private Activity launch() throws Exception {
        // Taken from the package's launch intent, so the test follows the manifest rather than
        // naming an activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private Intent awaitStarted(Activity activity) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, for about 5 s, since the answer arrives on another
        // thread. Null means nothing was started.
        for (int i = 0; i < 500; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Waits for the answer to schedule its retry, checks it is not sent early, then lets 2 s pass. */
    private void retriesAfterTwoSeconds(int requestsSoFar) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A zero next-task time means nothing is scheduled, so this waits up to about 5 s for the
        // retry to be posted.
        for (int i = 0; i < 500 && looper.getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(10);
        }
        // 1900 plus 100 ms makes the 2 s delay. At 1900 ms the request count must be unchanged,
        // and after the last 100 ms a request must arrive.
        looper.idleFor(Duration.ofMillis(1900));
        assertEquals(requestsSoFar, server.getRequestCount());
        looper.idleFor(Duration.ofMillis(100));
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
    }

    @Test
    public void launcherFetchesSkinAndStartsGame() throws Exception {
        // The leading byte order mark must not stop the JSON from being read.
        server.enqueue(new MockResponse().setBody("\uFEFF{\"errorCode\":0,\"errorMsg\":\"\",\"data\":{\"sk\":\"summer\"}}"));

        Activity launcher = launch();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Through a proxy the request line carries the absolute URL, so its second word is the
        // full address. The query is dropped to compare only the base.
        HttpUrl url = HttpUrl.get(request.getRequestLine().split(" ")[1]);
        assertEquals("http://api.example/v2/account/sk_check", url.newBuilder().query(null).build().toString());
        assertEquals("1.14.61", url.queryParameter("version"));
        assertEquals("android", url.queryParameter("os"));
        assertEquals("chitu_hw", url.queryParameter("agent"));
        assertEquals("" + launcher.getResources().getInteger(R.integer.app_id), url.queryParameter("agentSub"));

        Intent started = awaitStarted(launcher);
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals("summer", SkinCheckActivity.skin);

        // Starting the game with the launcher's intent sets instance, starts the SDK, and lets the
        // bridge return the fetched skin.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, started).setup();
        assertSame(game.get(), AppActivity.instance);
        assertTrue(JavaBridge.sdk_init_success);
        assertEquals("summer", JavaBridge.jsCallGetSkin());
        assertEquals("10001", JavaBridge.jsCallGetAppid());
    }

    @Test
    public void failuresAreAskedAgainAfterTwoSeconds() throws Exception {
        // Binding port 0 and closing it leaves a port with nothing listening, so the first request
        // fails without reaching the server.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        server.enqueue(new MockResponse().setBody("{\"errorCode\":3,\"errorMsg\":\"busy\",\"data\":{\"sk\":\"winter\"}}"));
        server.enqueue(new MockResponse().setBody("<html>bad gateway</html>"));
        server.enqueue(new MockResponse().setBody("{\"errorCode\":0,\"data\":{\"sk\":\"autumn\"}}"));

        Activity launcher = launch();
        // Restored after the launch so retries reach the server, which answers errorCode 3, then
        // HTML, then errorCode 0.
        System.setProperty("http.proxyPort", "" + server.getPort());
        retriesAfterTwoSeconds(0);
        retriesAfterTwoSeconds(1);
        // A nonzero errorCode, even with a skin in data, and a body that is not JSON both count as
        // failures, so no skin is kept and nothing is started.
        assertNull(SkinCheckActivity.skin);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        retriesAfterTwoSeconds(2);

        assertNotNull(awaitStarted(launcher));
        assertEquals("autumn", SkinCheckActivity.skin);
    }
}
