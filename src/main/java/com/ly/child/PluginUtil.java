/*
 * Static helpers shared by the plugins. The screen size and dp conversions read display metrics
 * from the context PM provides. runOnUiThread is how callbacks get to the main thread. The
 * user-agreement answer is kept in private shared preferences and passed to the listeners added
 * with addUserAgreementListener. isSdkMustAgreeUserAgreement reads from the app properties whether
 * agreement is required at all.
 */
package com.ly.child;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.garvirex.bridge.PM;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen, thread and user-agreement helpers of the plugins.
 */
public class PluginUtil {

    public interface UserAgreementListener {
        void onResult(Context context, boolean isAgree);
    }

    private static final String PREFS_NAME = "ly_sdk";
    private static final String KEY_AGREE_USER_AGREEMENT = "agree_user_agreement";
    /**
     * Kept for the life of the process, since nothing removes a listener.
     */
    private static final List<UserAgreementListener> sUserAgreementListeners = new ArrayList<>();

    private static Context getContext() {
        return PM.getInstence().getContext();
    }

    public static boolean isScreenPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isScreenLandScape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before the cast to round to the nearest pixel. At density 2.75, 10 dp is 27.5,
        // and adding 0.5 gives 28 instead of the truncated 27.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        // Uses the same rounding in reverse. At density 2.75, 28 px is about 10.18, plus 0.5 is
        // 10.68, which casts to 10.
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Compares loopers so a call already on the main thread runs before this method returns,
        // instead of after the current message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static boolean isSdkMustAgreeUserAgreement() {
        // False when the property is absent.
        return PM.getInstence().getAppInfo().getPropertyBoolean("LY_MUST_AGREE_USER_AGREEMENT", false);
    }

    public static boolean isAgreeUserAgreement() {
        // False until setUserAgreementResult has saved an answer.
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_AGREE_USER_AGREEMENT, false);
    }

    public static void addUserAgreementListener(UserAgreementListener listener) {
        sUserAgreementListeners.add(listener);
    }

    /**
     * Saves the user's answer to the agreement and tells the listeners.
     */
    public static void setUserAgreementResult(Context context, boolean isAgree) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // isAgreeUserAgreement called from a listener already returns the new answer. Storage uses
        // PM's context, while listeners get the caller's context.
        getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_AGREE_USER_AGREEMENT, isAgree).apply();
        // Loops over a copy, so a listener may add listeners without a
        // ConcurrentModificationException. Listeners added during the loop are not called this
        // time.
        for (UserAgreementListener listener : new ArrayList<>(sUserAgreementListeners)) {
            listener.onResult(context, isAgree);
        }
    }
}
