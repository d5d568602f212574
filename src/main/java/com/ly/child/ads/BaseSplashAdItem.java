package com.ly.child.ads;

import android.app.Activity;
import android.content.Intent;

/**
 * A splash ad: it shows in the root view of its own activity.
 */
public abstract class BaseSplashAdItem extends AdItem {

    public BaseSplashAdItem(AdParam adParam) {
        super(adParam);
    }

    protected void createSplashActivity(Activity activity, SplashCallback callback) {
        // A static hand-off, read and cleared by SplashActivity.onCreate; a second call before
        // that replaces this callback.
        SplashActivity.sPendingCallback = callback;
        try {
            activity.startActivity(new Intent(activity, SplashActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so no later SplashActivity picks up a callback that already failed.
            SplashActivity.sPendingCallback = null;
            callback.onFail();
        }
    }
}
