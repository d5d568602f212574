/*
 * Carries out the SDK calls with the application context, the app info, the ads manager and the
 * three agents PM passes in. init must run first: it stores the game's activity, which
 * openUserAgreement later shows its dialog on, starts the ads manager, the account agent and the
 * analytics agent in that order, and asks for the permissions the ad and analytics agents list.
 * The other calls use the application context for package lookups, browser intents and system
 * services, or the activity passed to each call for dialogs.
 */
package com.garvirex.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.webkit.WebView;
import android.widget.Toast;

import com.garvirex.callback.ExitGameCallback;
import com.garvirex.callback.GetAntiAddictionInfoCallback;
import com.ly.child.BaseAccountAgent;
import com.ly.child.BaseAdAgent;
import com.ly.child.BaseAnalyticsAgent;
import com.ly.child.PluginUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The SDK calls of LySdk: start of the plugins and the platform's own services.
 */
public class SdkApiImpl implements ISdkApi {

    private final Context mContext;
    private final IAppInfo mAppInfo;
    private final AdsApiImpl mAdsApi;
    private final BaseAdAgent mAdAgent;
    private final BaseAccountAgent mAccountAgent;
    private final BaseAnalyticsAgent mAnalyticsAgent;
    private Activity mActivity;

    public SdkApiImpl(Context context, IAppInfo appInfo, AdsApiImpl adsApi, BaseAdAgent adAgent,
                      BaseAccountAgent accountAgent, BaseAnalyticsAgent analyticsAgent) {
        mContext = context;
        mAppInfo = appInfo;
        mAdsApi = adsApi;
        mAdAgent = adAgent;
        mAccountAgent = accountAgent;
        mAnalyticsAgent = analyticsAgent;
    }

    @Override
    public void init(Activity act) {
        mActivity = act;
        mAdsApi.init(act);
        mAccountAgent.init(act);
        mAnalyticsAgent.init(act);
        // The LinkedHashSet drops a permission that both agents list and keeps the ad agent's
        // entries first; the request uses code 0.
        Set<String> permissions = new LinkedHashSet<>(mAdAgent.getOptionalPermissionList());
        permissions.addAll(mAnalyticsAgent.getOptionalPermissionList());
        act.requestPermissions(permissions.toArray(new String[0]), 0);
    }

    @Override
    public boolean checkAppInstalled(String packageName) {
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void showToast(String toast) {
        PluginUtil.runOnUiThread(() -> Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void isExitGame() {
        // This SDK has no exit icon, and the void call has no way to answer, so there is nothing to do.
    }

    @Override
    public void openExitGame(Activity act, ExitGameCallback callback) {
        // Exit calls onExit; the cancel button, back or a tap outside calls onCancel. A button
        // click dismisses without cancelling, so each outcome reaches the callback once.
        new AlertDialog.Builder(act)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExit())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    @Override
    public void doGetAntiAddictionInfo(Activity act, GetAntiAddictionInfoCallback callback) {
        // No part of this SDK holds real-name data.
        callback.onResult(false, "没有可用的实名认证信息");
    }

    @Override
    public boolean openSysWebBrowser(String url) {
        // NEW_TASK is needed because mContext is the application context, not an activity;
        // resolveActivity lets a URL that no app handles return false instead of throwing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            return false;
        }
        mContext.startActivity(intent);
        return true;
    }

    private Vibrator getVibrator() {
        return (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean hasVibrator() {
        return getVibrator().hasVibrator();
    }

    /**
     * effect is the amplitude, 1 to 255; any other value takes the device's default.
     */
    @Override
    public void vibrate(int duration, int effect) {
        // Example: effect 128 stays 128, while 0 or 300 become DEFAULT_AMPLITUDE. duration is in
        // milliseconds, and createOneShot rejects values that are not above zero.
        int amplitude = effect >= 1 && effect <= 255 ? effect : VibrationEffect.DEFAULT_AMPLITUDE;
        getVibrator().vibrate(VibrationEffect.createOneShot(duration, amplitude));
    }

    @Override
    public void cancelVibrate() {
        getVibrator().cancel();
    }

    @Override
    public boolean copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        // Returns true whenever setPrimaryClip returns.
        return true;
    }

    /**
     * Shows the user agreement from the settings; the answer is saved and reaches the agreement
     * listeners.
     */
    @Override
    public void openUserAgreement() {
        // mActivity comes from init, so this needs init to have run.
        WebView webView = new WebView(mActivity);
        webView.loadUrl(mAppInfo.getProperty("LY_USER_AGREEMENT_URL"));
        // The dialog cannot be cancelled, so it closes only through one of its two buttons, and
        // each of them saves a result.
        new AlertDialog.Builder(mActivity)
                .setTitle("用户协议")
                .setView(webView)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> PluginUtil.setUserAgreementResult(mActivity, true))
                .setNegativeButton("不同意", (dialog, which) -> PluginUtil.setUserAgreementResult(mActivity, false))
                .show();
    }

    @Override
    public void openPrivacyPolicy() {
        openSysWebBrowser(mAppInfo.getProperty("LY_PRIVACY_POLICY_URL"));
    }
}
