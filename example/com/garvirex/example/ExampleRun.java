package com.garvirex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.garvirex.LySdk;
import com.ly.loginserver.LoginServer;
import com.ly.plugins.wxapi.WXEntryActivity;
import com.ly.utils.AppInfoUtil;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Runs the example game under Robolectric, which stands in for Android, with the login server
 * replacement on this machine (the JVM's http.proxyHost setting points the SDK's login calls at it).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        // The server starts first and stops in finally, so a failing step never leaves it running.
        LoginServer server = LoginServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A debug build: its login calls go to the login server of the development network.
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            // The condition never holds, so this just runs the main looper for a full second. That
            // lets work posted during startup run.
            waitFor(() -> false, 1000);

            LySdk.openUserAgreement();
            ExampleGameActivity.print("the player agrees to the user agreement");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            game.watchRewardVideo();
            waitFor(() -> false, 1000);

            game.levelUp(2);
            ExampleGameActivity.print("UMeng received: " + UMGameAgent.getEvents());

            game.loginWithWeChat();
            // WeChat answers through the app's WXEntryActivity, which the system starts.
            Intent[] wechatAnswer = new Intent[1];
            // getNextStartedActivity takes each started intent off the queue. Intents for other
            // activities are skipped, and the wait ends only on the one for WXEntryActivity.
            waitFor(() -> (wechatAnswer[0] = shadowOf(app).getNextStartedActivity()) != null
                    && new ComponentName(app, WXEntryActivity.class).equals(wechatAnswer[0].getComponent()), 10000);
            Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer[0]).create();
            // An empty user id means login hasn't finished. After 10 seconds the run goes on
            // anyway.
            waitFor(() -> !AppInfoUtil.getUserId().isEmpty(), 10000);
        } finally {
            server.stop();
        }
    }

    /**
     * Idles the main looper every 20 ms until done holds or millis have passed. A timeout returns
     * quietly, the same as success.
     */
    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
