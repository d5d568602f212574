/*
 * Base of an ad plugin. The ads manager sets itself as AdAgentListener and calls init and
 * loadAdSource. The subclass answers through onInitSuccess, onAdSourceLoadSuccess or
 * onAdSourceLoadFail, and each of these logs under getAdAgentName and forwards to that listener.
 * The create* factories turn an AdParam into the item or loader for that kind of ad.
 */
package com.ly.child;

import android.app.Activity;
import android.util.Log;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.BaseNativeExpressAdItem;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.child.ads.NativeAdLoader;

import java.util.List;

/**
 * An ad plugin: it initialises, loads its ad source and makes the ad items of each kind. Its
 * results reach the listener, the ads manager.
 */
public abstract class BaseAdAgent {

    public interface AdAgentListener {
        void onInitSuccess();

        void onAdSourceLoadSuccess();

        void onAdSourceLoadFail(AdError error);
    }

    /**
     * Must be set before the subclass reports any result, because each on* method below calls it
     * without a check.
     */
    private AdAgentListener mListener;

    public void setAdAgentListener(AdAgentListener listener) {
        mListener = listener;
    }

    public abstract void init(Activity activity);

    public abstract List<String> getOptionalPermissionList();

    /**
     * Protected, so only subclasses call it, with the app id of the ad source.
     */
    protected abstract boolean initSdk(Activity activity, String appId);

    public abstract void loadAdSource(Activity activity, AdSourceParam param);

    public void onInitSuccess() {
        Log.d(getAdAgentName(), "init success");
        mListener.onInitSuccess();
    }

    public void onAdSourceLoadSuccess() {
        Log.d(getAdAgentName(), "ad source loaded");
        mListener.onAdSourceLoadSuccess();
    }

    public void onAdSourceLoadFail(AdError error) {
        // The log shows the project's code and then toString, which adds the SDK part only when
        // the SDK message is set. For example, code 3 with message "load" and SDK 20001 "timeout"
        // logs "ad source load failed: 3 load(20001: timeout)".
        Log.d(getAdAgentName(), "ad source load failed: " + error.getCode() + " " + error);
        mListener.onAdSourceLoadFail(error);
    }

    public abstract BaseSplashAdItem createSplashAd(AdParam param);

    public abstract BaseBannerAdItem createBannerAd(AdParam param);

    public abstract BaseInterstitialAdItem createInterstitialAd(AdParam param);

    public abstract BaseVideoAdItem createVideoAd(AdParam param);

    public abstract BaseNativeExpressAdItem createNativeExpressAd(AdParam param);

    public abstract NativeAdLoader createNativeAdLoader(AdParam param);

    public abstract String getAdAgentName();
}
