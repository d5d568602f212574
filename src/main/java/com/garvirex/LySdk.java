/*
 * Static facade over general SDK utilities: initialisation, install checks, toasts, exit prompts,
 * anti-addiction queries, browser and clipboard, vibration and legal pages. Each call goes to the
 * SDK API of the shared PM instance with its arguments unchanged. Methods that return boolean pass
 * that API's result back. Results of the exit prompt and anti-addiction query arrive through the
 * given callbacks.
 */
package com.garvirex;

import android.app.Activity;

import com.garvirex.bridge.PM;
import com.garvirex.callback.ExitGameCallback;
import com.garvirex.callback.GetAntiAddictionInfoCallback;

public class LySdk {
    // SDK 初始化
    public static void init(Activity act) {
        // This needs an Activity rather than a Context, and passes it to the API's init.
        PM.getInstence().getSdkApi().init(act);
    }

    // 检查应用是否安装
    public static boolean checkAppInstalled(String packageName) {
        return PM.getInstence().getSdkApi().checkAppInstalled(packageName);
    }

    // 显示Toast
    public static void showToast(String toast) {
        PM.getInstence().getSdkApi().showToast(toast);
    }

    // 是否显示退出游戏图标
    public static void isExitGame() {
        // This returns void, so unlike the boolean methods here it gives the caller no value.
        PM.getInstence().getSdkApi().isExitGame();
    }

    // 打开退出游戏提示
    public static void openExitGame(Activity act, ExitGameCallback callback) {
        // The outcome is delivered through ExitGameCallback, not through a return value.
        PM.getInstence().getSdkApi().openExitGame(act, callback);
    }

    // 获取防沉迷信息
    public static void doGetAntiAddictionInfo(Activity act, GetAntiAddictionInfoCallback callback) {
        PM.getInstence().getSdkApi().doGetAntiAddictionInfo(act, callback);
    }

    // 系统web跳转
    public static boolean openSysWebBrowser(String url) {
        // The boolean result is the API's and is passed back unchanged.
        return PM.getInstence().getSdkApi().openSysWebBrowser(url);
    }

    // 是否有震动功能
    public static boolean hasVibrator() {
        return PM.getInstence().getSdkApi().hasVibrator();
    }

    // 震动
    public static void vibrate(int duration, int effect) {
        // Both duration and effect are ints forwarded as given, so their units and codes are set
        // by the API.
        PM.getInstence().getSdkApi().vibrate(duration, effect);
    }

    // 取消震动
    public static void cancelVibrate() {
        PM.getInstence().getSdkApi().cancelVibrate();
    }

    /**
     * The boolean from the API is returned as-is.
     */
    public static boolean copyToClipboard(String cmd) {
        return PM.getInstence().getSdkApi().copyToClipboard(cmd);
    }

    public static void openUserAgreement() {
        PM.getInstence().getSdkApi().openUserAgreement();
    }

    public static void openPrivacyPolicy() {
        PM.getInstence().getSdkApi().openPrivacyPolicy();
    }
}
