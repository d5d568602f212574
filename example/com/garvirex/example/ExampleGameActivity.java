/*
 * Shows a game driving the SDK from one activity: onCreate starts the SDK and prints the app info,
 * and three actions a caller invokes ask for a reward video, report a level-up and start a WeChat
 * login. Each action prints what the SDK answers, and the ad and login results arrive later
 * through the callbacks it passes in. print is static so the runner can write its own lines in the
 * same form.
 */
package com.garvirex.example;

import android.app.Activity;
import android.os.Bundle;

import com.garvirex.LyAds;
import com.garvirex.LyAnalytics;
import com.garvirex.LyAppInfo;
import com.garvirex.LySdk;
import com.garvirex.callback.OpenAdCallback;
import com.ly.child.BaseAccountAgent;
import com.ly.child.account.LoginInfo;
import com.ly.plugins.account.WeChatAccountAgent;

/**
 * A game's activity as it calls the SDK; it prints what comes back.
 */
public class ExampleGameActivity extends Activity {

    static void print(String line) {
        System.out.println("[game] " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started with this activity, so the actions below expect onCreate to have run
        // first.
        LySdk.init(this);
        print("app " + LyAppInfo.getAppName() + ", package " + LyAppInfo.getPackageName()
                + ", channel " + LyAppInfo.getAppChannelId() + ", model " + LyAppInfo.getModel());
    }

    void watchRewardVideo() {
        // If the ad is not ready, openAd shows nothing and onFail hears why, so the readiness
        // printed here tells which branch follows.
        print("reward video ready: " + LyAds.isAdReady("reward_video"));
        LyAds.openAd(this, "reward_video", new OpenAdCallback() {
            @Override
            public void onShow() {
                print("reward video shown");
            }

            @Override
            public void onClick() {
                print("reward video clicked");
            }

            @Override
            public void onReward() {
                print("reward video: reward granted");
            }

            @Override
            public void onClose() {
                print("reward video closed");
            }

            @Override
            public void onFail(int code, String msg) {
                print("reward video failed: " + code + " " + msg);
            }
        });
    }

    void levelUp(int level) {
        LyAnalytics.setPlayerLevel(this, level);
        LyAnalytics.event(this, "level_up");
    }

    void loginWithWeChat() {
        WeChatAccountAgent agent = WeChatAccountAgent.getInstance();
        // The listener is set before login so the answer, which comes back later through it, has
        // somewhere to go.
        agent.setLoginListener(new BaseAccountAgent.LoginListener() {
            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {
                print("logged in: openId " + loginInfo.getOpenId() + ", token " + loginInfo.getToken()
                        + ", timestamp " + loginInfo.getTimestamp());
            }

            @Override
            public void onLoginFail(String msg) {
                print("login failed: " + msg);
            }
        });
        agent.login(this);
    }
}
