/*
 * A splash ad puts its SplashCallback in sPendingCallback and starts this activity. onCreate takes
 * the callback, passes this activity to it as a SplashBridge, and starts a 5000 ms timeout. The ad
 * draws into the root FrameLayout and calls clearTimeout and close itself. The timeout or the back
 * key finishes the activity and reports onClose instead.
 */
package com.ly.child.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hosts a splash ad. It closes itself when no ad shows before the timeout, or on back.
 */
public class SplashActivity extends Activity implements SplashBridge {

    private static final long TIMEOUT_MILLIS = 5000;

    /**
     * Holds one pending callback at a time. onCreate clears it as soon as it takes it, so a later
     * launch cannot reuse it.
     */
    static SplashCallback sPendingCallback;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = this::closeAndReport;
    private SplashCallback mCallback;
    private FrameLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new FrameLayout(this);
        setContentView(mRootView);
        mCallback = sPendingCallback;
        sPendingCallback = null;
        // Started without a pending callback, the activity finishes at once and reports nothing.
        if (mCallback == null) {
            finish();
            return;
        }
        // Posted before onShow, so an ad that never calls clearTimeout is still closed after 5000
        // ms.
        mHandler.postDelayed(mTimeout, TIMEOUT_MILLIS);
        mCallback.onShow(this);
    }

    @Override
    public void onBackPressed() {
        closeAndReport();
    }

    private void closeAndReport() {
        close();
        mCallback.onClose();
    }

    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    @Override
    public void clearTimeout() {
        mHandler.removeCallbacks(mTimeout);
    }

    @Override
    public void close() {
        // Clears the timeout first, so a close before 5000 ms does not also run closeAndReport
        // later.
        clearTimeout();
        finish();
    }
}
