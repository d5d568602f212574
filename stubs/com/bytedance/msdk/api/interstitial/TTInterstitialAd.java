// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.FullScreenAd;

/**
 * This stub ignores the Activity and AdSlot, and answers loads from the placement id alone instead
 * of requesting an ad.
 */
public class TTInterstitialAd extends FullScreenAd {
    private TTInterstitialAdListener mListener;

    public TTInterstitialAd(Activity activity, String placementId) {
        super(placementId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        answerLoad(callback::onInterstitialLoadFail, callback::onInterstitialLoad);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        TTInterstitialAdListener listener = mListener;
        answerShow(listener::onInterstitialShow, listener::onInterstitialClosed);
    }
}
