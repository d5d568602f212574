/*
 * Declares the SDK-level calls: starting the plugins with the game's activity, plus platform
 * services such as toasts, an exit dialog, anti-addiction info, the browser, vibration, the
 * clipboard and the agreement screens.
 */
package com.garvirex.bridge;

import android.app.Activity;

import com.garvirex.callback.ExitGameCallback;
import com.garvirex.callback.GetAntiAddictionInfoCallback;

/**
 * SDK operations that LySdk forwards to.
 */
public interface ISdkApi {
    void init(Activity act);

    boolean checkAppInstalled(String packageName);

    void showToast(String toast);

    void isExitGame();

    void openExitGame(Activity act, ExitGameCallback callback);

    void doGetAntiAddictionInfo(Activity act, GetAntiAddictionInfoCallback callback);

    boolean openSysWebBrowser(String url);

    boolean hasVibrator();

    void vibrate(int duration, int effect);

    void cancelVibrate();

    boolean copyToClipboard(String text);

    void openUserAgreement();

    void openPrivacyPolicy();
}
