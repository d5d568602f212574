/*
 * Base of an account plugin. A subclass implements init, login and loginout for its platform and
 * reports through onLoginSuccess or onLoginFail, which forward to the LoginListener from
 * setLoginListener. A successful login also stores its openId in a static field, which
 * getLoginOpenId and AppInfoUtil.getUserId read.
 */
package com.ly.child;

import android.app.Activity;
import android.util.Log;

import com.ly.child.account.LoginInfo;

/**
 * An account plugin. The result of a login reaches the listener that its caller set.
 */
public abstract class BaseAccountAgent {

    public interface LoginListener {
        void onLoginSuccess(LoginInfo loginInfo);

        void onLoginFail(String msg);
    }

    /**
     * Static, so the last login of any agent wins.
     */
    private static String sLoginOpenId = "";

    /**
     * Must be set before a login reports, since both report methods call it without a check.
     */
    private LoginListener mLoginListener;

    /**
     * The openId of the last successful login, "" before one.
     */
    public static String getLoginOpenId() {
        return sLoginOpenId;
    }

    public void setLoginListener(LoginListener listener) {
        mLoginListener = listener;
    }

    public abstract String getAccountPlatform();

    public abstract void init(Activity activity);

    public abstract void login(Activity activity);

    public abstract void loginout(Activity activity);

    public void onInitSuccess() {
        Log.d(getAccountPlatform(), "init success");
    }

    public void onLoginSuccess(LoginInfo loginInfo) {
        // The openId is stored before the listener runs, so a listener already sees it through
        // getLoginOpenId.
        sLoginOpenId = loginInfo.getOpenId();
        mLoginListener.onLoginSuccess(loginInfo);
    }

    public void onLoginFail(String msg) {
        Log.d(getAccountPlatform(), "login failed: " + msg);
        mLoginListener.onLoginFail(msg);
    }
}
