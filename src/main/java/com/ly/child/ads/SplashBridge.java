package com.ly.child.ads;

import android.view.ViewGroup;

/**
 * The splash activity as a splash ad sees it.
 */
public interface SplashBridge {
    ViewGroup getRootView();

    /**
     * Called once the ad shows, so the 5 s timeout no longer closes it.
     */
    void clearTimeout();

    void close();
}
