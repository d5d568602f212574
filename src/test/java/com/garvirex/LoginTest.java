/*
 * Robolectric tests of the WeChat login through WeChatAccountAgent. The agent needs the login
 * server first: with none running, it fails with a network message. When the server answers, the
 * agent hands off to WeChat, whose answer comes back as an intent for WXEntryActivity; the test
 * builds that activity itself. The agent's result then reaches the listener set in startDebugGame,
 * and mLogins and mFailures collect it. Results arrive asynchronously, so each step is polled with
 * waitFor. A test that starts a LoginServer has it stopped after the test.
 */
package com.garvirex;

import static com.garvirex.TestSupport.startGame;
import static com.garvirex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.ly.child.BaseAccountAgent;
import com.ly.child.account.LoginInfo;
import com.ly.loginserver.LoginServer;
import com.ly.plugins.account.WeChatAccountAgent;
import com.ly.plugins.wxapi.WXEntryActivity;
import com.ly.utils.AppInfoUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The login reaches the login server replacement through the JVM's proxy setting, as a debug build.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<String> mFailures = new ArrayList<>();
    private final List<LoginInfo> mLogins = new ArrayList<>();
    private Activity mActivity;
    private LoginServer mServer;

    @Before
    public void startDebugGame() {
        // The debug flag must be set before startGame so the game starts as a debug build.
        mApp.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        mActivity = startGame();
        // The agent is a shared singleton, so its listener is replaced in every test to report
        // into this instance's lists.
        WeChatAccountAgent.getInstance().setLoginListener(new BaseAccountAgent.LoginListener() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                mLogins.add(loginInfo);
            }

            @Override
            public void onLoginFail(String msg) {
                mFailures.add(msg);
            }
        });
    }

    @After
    public void stopServer() {
        // Only tests that started a server have one to stop; serverNotAnsweringFails never starts
        // it.
        if (mServer != null) {
            mServer.stop();
        }
    }

    /**
     * Logs in and waits until WeChat answers through WXEntryActivity, as the system would start it.
     */
    private Intent loginUntilWeChatAnswers() throws InterruptedException {
        mServer = LoginServer.start();
        WeChatAccountAgent.getInstance().login(mActivity);
        ComponentName entry = new ComponentName(mApp, WXEntryActivity.class);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] answer = new Intent[1];
        // Each poll takes the next started intent and stops only at one aimed at WXEntryActivity;
        // any other started activity is consumed and skipped.
        waitFor(() -> (answer[0] = shadowOf(mApp).getNextStartedActivity()) != null && entry.equals(answer[0].getComponent()));
        return answer[0];
    }

    private void deliver(Intent answer) throws InterruptedException {
        // Creating the activity is enough for it to handle the answer; the outcome arrives later,
        // so the wait ends once either list has an entry.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        waitFor(() -> mLogins.size() + mFailures.size() > 0);
    }

    /**
     * Writes a SendAuth.Resp into intent extras, the form WXEntryActivity receives, so tests can
     * send answers of their own.
     */
    private static Intent answerOf(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent().putExtras(bundle);
    }

    @Test
    public void loginGivesTheLoginInfoOfTheServer() throws InterruptedException {
        deliver(loginUntilWeChatAnswers());
        assertEquals(List.of(), mFailures);
        LoginInfo info = mLogins.get(0);
        assertFalse(info.getOpenId().isEmpty());
        assertFalse(info.getToken().isEmpty());
        // The timestamp is in seconds and must exceed a fixed lower bound, which rules out a zero
        // or unset value.
        assertTrue(info.getTimestamp() > 1700000000);
        // A successful login also makes the openid the user id AppInfoUtil reports.
        assertEquals(info.getOpenId(), AppInfoUtil.getUserId());
    }

    @Test
    public void serverNotAnsweringFails() throws InterruptedException {
        // No server is started here, so login fails on its own with the network message before any
        // WeChat answer.
        WeChatAccountAgent.getInstance().login(mActivity);
        waitFor(() -> !mFailures.isEmpty());
        assertEquals(List.of("登录失败，请检查网络连接"), mFailures);
    }

    @Test
    public void serverRefusingAStateItDidNotIssueGivesItsMessage() throws InterruptedException {
        // A real state is issued, but the answer carries another one; the server refuses it and
        // its message is passed to the listener as is.
        loginUntilWeChatAnswers();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-1";
        resp.state = "a-state-nobody-issued";
        deliver(answerOf(resp));
        assertEquals(List.of("invalid wx_state"), mFailures);
    }

    @Test
    public void weChatRefusingFails() throws InterruptedException {
        loginUntilWeChatAnswers();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = -4;
        // A non-zero errCode makes the agent report its own authorisation failure message, and no
        // login is recorded.
        deliver(answerOf(resp));
        assertEquals(List.of("微信登录授权失败"), mFailures);
        assertTrue(mLogins.isEmpty());
    }
}
