/*
 * Loads and shows one interstitial ad through the mediation SDK and reports each outcome through
 * the base class callbacks. load requests at once when the SDK configuration is ready. Otherwise
 * it defers the request to a registered config callback. requestAd creates the ad object in
 * mInterstitialAd, and show later checks that object for readiness. destroy releases both the
 * pending config callback and the ad. It runs on load failure, on close and on a failed show, so
 * after any of these the instance holds no ad.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseInterstitialAdItem;

public class InterstitialAdItem extends BaseInterstitialAdItem {

    public static final String TAG = "MobrainAdsTAG";

    /**
     * Null until requestAd runs and null again after destroy; show treats null the same as an ad
     * that is not ready.
     */
    private TTInterstitialAd mInterstitialAd;
    /**
     * Kept only so destroy can unregister it; nothing in load clears it after configLoad fires.
     */
    private TTSettingConfigCallback mSettingConfigCallback;

    public InterstitialAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(final Activity activity) {
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
        } else {
            // The assignment inside the call keeps the reference that destroy later unregisters.
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    requestAd(activity);
                }
            });
        }
    }

    private void requestAd(Activity activity) {
        mInterstitialAd = new TTInterstitialAd(activity, getAdPlacementId());
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320).build();

        final InterstitialAdItem adItem = this;
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                Log.d(TAG, "Interstitial onLoadFail: code = " + adError.code + ", message = " + adError.message);
                // Every SDK load error becomes code 3001 and carries the SDK's own code and
                // message.
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);

                // The ad is released before the failure is reported, so a listener that reacts to
                // onLoadFail already sees no ad held.
                adItem.destroy();
                adItem.onLoadFail(error);
            }

            @Override
            public void onInterstitialLoad() {
                Log.d(TAG, "Interstitial onLoadSuccess");
                adItem.onLoadSuccess();
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Show needs both a loaded object and isReady; if either is missing, show fails at once
        // with code 3003.
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            final InterstitialAdItem adItem = this;
            // Only show, click and close reach the framework; the opened and left-application
            // events are only logged.
            mInterstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
                @Override
                public void onInterstitialShow() {
                    Log.d(TAG, "Interstitial onShowSuccess");
                    adItem.onShowSuccess();
                }

                @Override
                public void onInterstitialAdClick() {
                    Log.d(TAG, "Interstitial onClicked");
                    adItem.onClicked();
                }

                @Override
                public void onInterstitialClosed() {
                    Log.d(TAG, "Interstitial onClosed");
                    // Released before onClosed is reported, so a later show on this item finds
                    // null and fails with 3003.
                    adItem.destroy();
                    adItem.onClosed();
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "Interstitial onAdOpened");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d(TAG, "Interstitial onAdLeftApplication");
                }

            });

            mInterstitialAd.showAd(activity);
        } else {
            // Here the failure is reported before destroy, the reverse of the order used on the
            // load-failure path.
            onShowFailed(new com.ly.child.ads.AdError(3003, "no ad"));
            destroy();
        }
    }

    @Override
    public void destroy() {
        // Each field is cleared before the SDK is called, so a destroy that re-enters from an SDK
        // callback finds null and skips it.
        if (mSettingConfigCallback != null) {
            TTSettingConfigCallback tmp = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(tmp);
        }

        if (mInterstitialAd != null) {
            TTInterstitialAd tmp = mInterstitialAd;
            mInterstitialAd = null;
            tmp.destroy();
        }
    }

}
