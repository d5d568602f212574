package com.ly.child.ads;

/**
 * An interstitial or full-screen video ad.
 */
public abstract class BaseInterstitialAdItem extends AdItem {

    /**
     * Adds nothing to AdItem; the type only sorts items by kind.
     */
    public BaseInterstitialAdItem(AdParam adParam) {
        super(adParam);
    }
}
