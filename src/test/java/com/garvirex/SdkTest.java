/*
 * Robolectric tests of the LySdk and LyAppInfo helpers and of game start-up. They cover init,
 * toast, clipboard, vibration, browser and privacy-policy intents, the exit dialog and the user
 * agreement. They also cover manifest, package and device properties, and resource lookup.
 * Robolectric shadows record what reached Android. Each test first sets the state it depends on,
 * such as a resolvable browser, the debug flag, a setting or telephony values.
 */
package com.garvirex;

import static com.garvirex.TestSupport.answerUserAgreement;
import static com.garvirex.TestSupport.click;
import static com.garvirex.TestSupport.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bytedance.msdk.api.TTAdsSdk;
import com.garvirex.callback.ExitGameCallback;
import com.ly.child.PluginUtil;
import com.ly.plugins.R;
import com.ss.android.socialbase.appdownloader.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void initStartsThePluginsRequestsTheirPermissionsAndPreloadsAds() {
        // startGame alone must leave the ad SDK configured, the five preloaded ads ready, and one
        // permission request for phone state, storage and fine location, in that order.
        Activity activity = startGame();

        assertTrue(TTAdsSdk.configLoadSuccess());
        for (String adId : new String[]{"splash", "banner", "interstitial", "full_video", "reward_video"}) {
            assertTrue(adId, LyAds.isAdReady(adId));
        }
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void platformCallsReachAndroid() {
        // The app's own package counts as installed; an unknown package does not.
        assertTrue(LySdk.checkAppInstalled(mApp.getPackageName()));
        assertFalse(LySdk.checkAppInstalled("com.example.not.installed"));

        LySdk.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        assertTrue(LySdk.copyToClipboard("invite code 42"));
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Vibrator vibrator = (Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(LySdk.hasVibrator());
        // vibrate(300, 0) leaves the shadow vibrator running for 300 ms until cancelVibrate stops
        // it.
        LySdk.vibrate(300, 0);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        LySdk.cancelVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void browserOpensOnlyWhenSomethingHandlesTheUrl() {
        String url = "https://game.example/news";
        // With nothing resolving the URL, openSysWebBrowser returns false and starts nothing;
        // after addBrowser it starts an ACTION_VIEW for that exact URL.
        assertFalse(LySdk.openSysWebBrowser(url));
        assertNull(shadowOf(mApp).getNextStartedActivity());

        addBrowser();
        assertTrue(LySdk.openSysWebBrowser(url));
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    /**
     * Registers one browser activity for two URLs, the news page and the privacy policy, so that
     * view intents for exactly these URLs resolve.
     */
    private void addBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/news")), browser);
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.example/privacy_policy.html")), browser);
    }

    @Test
    public void exitDialogButtonsReachTheCallback() {
        Activity activity = startGame();
        List<String> answers = new ArrayList<>();
        ExitGameCallback callback = new ExitGameCallback() {
            @Override
            public void onExit() {
                answers.add("exit");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        LySdk.openExitGame(activity, callback);
        // Each openExitGame shows a new dialog; its negative button leads to onCancel and its
        // positive button to onExit.
        click(AlertDialog.BUTTON_NEGATIVE);
        LySdk.openExitGame(activity, callback);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("cancel", "exit"), answers);
    }

    @Test
    public void antiAddictionInfoAnswersOnceThatNoneIsAvailable() {
        Activity activity = startGame();
        List<Boolean> results = new ArrayList<>();
        // The callback runs before doGetAntiAddictionInfo returns, once, with success false.
        LySdk.doGetAntiAddictionInfo(activity, (success, info) -> results.add(success));
        assertEquals(List.of(false), results);
    }

    @Test
    public void userAgreementAnswerIsSavedAndHeardAndPrivacyPolicyOpens() {
        startGame();
        List<Boolean> heard = new ArrayList<>();
        // The listener hears each answer in order, and isAgreeUserAgreement follows the latest
        // answer.
        PluginUtil.addUserAgreementListener((context, isAgree) -> heard.add(isAgree));

        answerUserAgreement(false);
        assertFalse(PluginUtil.isAgreeUserAgreement());
        answerUserAgreement(true);
        assertTrue(PluginUtil.isAgreeUserAgreement());
        assertEquals(List.of(false, true), heard);

        addBrowser();
        LySdk.openPrivacyPolicy();
        // openPrivacyPolicy opens the policy URL through the browser registered above.
        assertEquals(Uri.parse("https://login.example/privacy_policy.html"), shadowOf(mApp).getNextStartedActivity().getData());
    }

    @Test
    public void appInfoComesFromTheManifestThePackageAndTheDevice() {
        assertEquals("ly7mieta4kttajf1203740158", LyAppInfo.getProperty("UMENG_APPKEY"));
        // A missing key gives an empty string, not null.
        assertEquals("", LyAppInfo.getProperty("NO_SUCH_KEY"));
        assertEquals("10001", LyAppInfo.getAppId());
        assertEquals("20001", LyAppInfo.getAppProjectId());
        assertEquals("30001", LyAppInfo.getAppChannelId());
        // getPropertyInt parses the string value, so LY_APP_ID reads as 10001.
        assertEquals(10001, LyAppInfo.getPropertyInt("LY_APP_ID", 0));
        assertTrue(LyAppInfo.getPropertyBoolean("LY_MUST_AGREE_USER_AGREEMENT", false));

        assertEquals("com.ly.plugins", LyAppInfo.getPackageName());
        assertEquals("Ly Game", LyAppInfo.getAppName());
        assertEquals(34, LyAppInfo.getTargetSdkVersion());
        assertEquals("1.0.0", LyAppInfo.getVersionName());
        assertEquals("1", LyAppInfo.getVersionCode());
        assertEquals(Build.MODEL, LyAppInfo.getModel());
        assertEquals(Build.VERSION.SDK_INT, LyAppInfo.getOSVersion());
        assertEquals("", LyAppInfo.getOAID());
        assertEquals("", LyAppInfo.getVAID());
        assertEquals("", LyAppInfo.getAAID());

        // isDebug reads FLAG_DEBUGGABLE each time it is called, so setting the flag flips the
        // result without a restart.
        assertFalse(LyAppInfo.isDebug());
        mApp.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(LyAppInfo.isDebug());

        assertFalse(LyAppInfo.isDevelopmentDevice());
        // Development mode follows DEVELOPMENT_SETTINGS_ENABLED in Settings.Global.
        Settings.Global.putInt(mApp.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertTrue(LyAppInfo.isDevelopmentDevice());

        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // getDeviceId returns the stored ANDROID_ID unchanged.
        assertEquals("9774d56d682e549c", LyAppInfo.getDeviceId());
    }

    @Test
    public void typedPropertiesFallBackToTheDefault() {
        assertEquals(7, LyAppInfo.getPropertyInt("NO_SUCH_KEY", 7));
        // Text that is not an int falls back to the default, as a missing key does; the boolean
        // getter also gives the default for the same text, not false.
        assertEquals(7, LyAppInfo.getPropertyInt("UMENG_APPKEY", 7));
        assertTrue(LyAppInfo.getPropertyBoolean("NO_SUCH_KEY", true));
        assertTrue(LyAppInfo.getPropertyBoolean("UMENG_APPKEY", true));
    }

    @Test
    public void deviceIdsNeedTheirPermission() {
        TelephonyManager telephony = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("861234567890123");
        shadowOf(telephony).setSubscriberId("460001234567890");
        // Without READ_PHONE_STATE, the IMEI and IMSI read as empty strings even though the
        // telephony shadow holds values.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertEquals("", LyAppInfo.getImei());
        assertEquals("", LyAppInfo.getImsi());

        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals("861234567890123", LyAppInfo.getImei());
        assertEquals("460001234567890", LyAppInfo.getImsi());
    }

    @Test
    public void resourceHelperFindsTheProjectsOwnResources() {
        // ResourceHelper looks names up in this project's own resources and returns 0 for a name
        // it cannot find.
        assertEquals(R.layout._mobrain_express, ResourceHelper.getLayoutId("_mobrain_express"));
        assertEquals(R.id._mobrain_express_title, ResourceHelper.getViewId("_mobrain_express_title"));
        assertEquals(R.drawable.ly_express_download, ResourceHelper.getDrawableIdDefault("ly_express_download"));
        assertEquals(0, ResourceHelper.getLayoutId("no_such_layout"));
    }
}
