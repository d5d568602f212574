package com.ly.child.ads;

/**
 * What the splash activity tells the splash ad that asked for it.
 */
public interface SplashCallback {
    /**
     * The bridge is the splash activity itself, given once it is created.
     */
    void onShow(SplashBridge bridge);

    void onFail();

    void onClose();
}
