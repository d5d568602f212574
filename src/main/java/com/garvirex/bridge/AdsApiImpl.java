/*
 * Keeps the configured ads by id and moves each one through load, ready, show and reload on top of
 * a single ad agent. The constructor reads the JSON config into params in file order. init makes
 * this object the agent's listener and starts it; init success loads the ad source, and that
 * success creates and loads a holder for each ad that is neither express nor native. Express ads
 * get holders only through loadExpressAd, and native ads go to per-id caches instead. Each holder
 * keeps the item it made last and the callback of the open that showed it.
 */
package com.garvirex.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.garvirex.callback.OpenAdCallback;
import com.ly.child.BaseAdAgent;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseNativeAd;
import com.ly.child.ads.BaseNativeExpressAdItem;
import com.ly.child.ads.NativeAdLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The ads manager. The ads of the ad config (assets/ly_ads.json) are addressed by their ids; once
 * the ad agent has loaded its ad source, each ad that openAd shows is loaded, and loaded again after
 * it closes or fails to show.
 */
public class AdsApiImpl implements IAdsApi, BaseAdAgent.AdAgentListener {

    public static final String TAG = "LyAds";
    public static final String AD_CONFIG = "ly_ads.json";

    private final BaseAdAgent mAdAgent;
    private final AdSourceParam mAdSourceParam;
    /**
     * Config order is kept, so holders are created and loaded in file order; a repeated id keeps
     * its first position but takes its last entry's values.
     */
    private final Map<String, AdParam> mAdParams = new LinkedHashMap<>();
    /**
     * Holders exist only for ids set up by onAdSourceLoadSuccess or loadExpressAd; for any other
     * id isAdReady is false.
     */
    private final Map<String, AdHolder> mAdHolders = new HashMap<>();
    private final Map<String, NativeAdCache> mNativeAdCaches = new HashMap<>();
    /**
     * Set by init and used for every load, so items load against that activity rather than the one
     * later given to openAd.
     */
    private Activity mActivity;

    public AdsApiImpl(Context context, IAppInfo appInfo, BaseAdAgent adAgent) {
        mAdAgent = adAgent;
        mAdSourceParam = new AdSourceParam(appInfo.getProperty("LY_AD_APP_ID"));
        try (InputStream in = context.getAssets().open(AD_CONFIG)) {
            // The \A delimiter makes the whole stream one token, so next() returns the full file
            // text. Each entry needs string id, type and placement; a missing one throws
            // JSONException, which becomes the IllegalStateException below and stops construction.
            JSONArray ads = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                String adId = ad.getString("id");
                mAdParams.put(adId, new AdParam(adId, ad.getString("type"), ad.getString("placement")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("bad ad config " + AD_CONFIG, e);
        }
    }

    /**
     * Starts the ad agent; its ad source is loaded once it is initialised.
     */
    public void init(Activity activity) {
        mActivity = activity;
        mAdAgent.setAdAgentListener(this);
        mAdAgent.init(activity);
    }

    @Override
    public void onInitSuccess() {
        // Runs only after agent init succeeds; mActivity is set because init stores it before
        // starting the agent.
        mAdAgent.loadAdSource(mActivity, mAdSourceParam);
    }

    @Override
    public void onAdSourceLoadSuccess() {
        for (AdParam param : mAdParams.values()) {
            // The containsKey check means a second load success leaves the existing holders alone
            // instead of replacing them.
            if (isOpenAdType(param.getAdType()) && !mAdHolders.containsKey(param.getAdId())) {
                AdHolder holder = new AdHolder(param);
                mAdHolders.put(param.getAdId(), holder);
                holder.load();
            }
        }
    }

    @Override
    public void onAdSourceLoadFail(AdError error) {
        // The ad agent has logged the failure; no ad is loaded.
    }

    /**
     * Any type outside express and native counts as openable, including a type no case of
     * createAdItem names.
     */
    private static boolean isOpenAdType(String adType) {
        return !AdParam.TYPE_EXPRESS.equals(adType) && !AdParam.TYPE_NATIVE.equals(adType);
    }

    private AdItem createAdItem(AdParam param) {
        switch (param.getAdType()) {
            case AdParam.TYPE_SPLASH:
                return mAdAgent.createSplashAd(param);
            case AdParam.TYPE_BANNER:
                return mAdAgent.createBannerAd(param);
            case AdParam.TYPE_INTERSTITIAL:
            case AdParam.TYPE_FULL_VIDEO:
                return mAdAgent.createInterstitialAd(param);
            case AdParam.TYPE_VIDEO:
                return mAdAgent.createVideoAd(param);
            // Express and any type not named above get a native express item.
            default:
                return mAdAgent.createNativeExpressAd(param);
        }
    }

    @Override
    public boolean isAdReady(String adId) {
        AdHolder holder = mAdHolders.get(adId);
        // A holder is ready only between its current item's load success and the next show or
        // reload.
        return holder != null && holder.mReady;
    }

    /**
     * The ready ad of that id and kind; otherwise the callback hears why there is none.
     */
    private AdHolder getReadyAd(String adId, boolean express, OpenAdCallback callback) {
        AdParam param = mAdParams.get(adId);
        // The express flag picks the check: openExpressAd wants type express, openAd wants any
        // type but express or native. For example, openAd on an express id fails here with 1002
        // even when that ad has loaded.
        if (param == null || (express ? !AdParam.TYPE_EXPRESS.equals(param.getAdType()) : !isOpenAdType(param.getAdType()))) {
            callback.onFail(1002, "no ad of this kind in the ad config: " + adId);
            return null;
        }
        if (!isAdReady(adId)) {
            callback.onFail(3002, "ad not ready: " + adId);
            return null;
        }
        return mAdHolders.get(adId);
    }

    @Override
    public void openAd(Context act, String adId, OpenAdCallback callback) {
        AdHolder holder = getReadyAd(adId, false, callback);
        if (holder != null) {
            // The cast needs an Activity; any other Context throws ClassCastException.
            holder.show((Activity) act, callback);
        }
    }

    @Override
    public void closeAd(String adId) {
        AdHolder holder = mAdHolders.get(adId);
        // Only a banner that was shown and has not yet closed or failed still has a callback. Its
        // item is destroyed and a new one loaded, and load clears the callback, so later events of
        // the destroyed item are dropped.
        if (holder != null && holder.mCallback != null && AdParam.TYPE_BANNER.equals(holder.mParam.getAdType())) {
            holder.mItem.destroy();
            holder.load();
        }
    }

    @Override
    public void closeAllBannerAd() {
        // closeAd passes over every id that is not a shown banner, so calling it on all ids closes
        // just the banners.
        for (String adId : mAdHolders.keySet().toArray(new String[0])) {
            closeAd(adId);
        }
    }

    @Override
    public void loadExpressAd(String adId, int bannerWidth, int bannerHeight) {
        AdParam param = mAdParams.get(adId);
        if (param == null || !AdParam.TYPE_EXPRESS.equals(param.getAdType())) {
            Log.d(TAG, "no express ad in the ad config: " + adId);
            return;
        }
        // The size goes on the shared param in pixels converted from the dp given, so the item
        // load creates below uses it. Each call makes a new item, and from then on the old item's
        // events are ignored.
        param.setExpressSize(PluginUtil.dp2px(bannerWidth), PluginUtil.dp2px(bannerHeight));
        AdHolder holder = mAdHolders.get(adId);
        if (holder == null) {
            holder = new AdHolder(param);
            mAdHolders.put(adId, holder);
        }
        holder.load();
    }

    @Override
    public void openExpressAd(Context act, String adId, int bannerWidth, int bannerHeight,
                              ViewGroup bannerContainer, OpenAdCallback callback) {
        AdHolder holder = getReadyAd(adId, true, callback);
        if (holder != null) {
            View expressView = ((BaseNativeExpressAdItem) holder.mItem).getExpressView();
            // The view is added before show; getReadyAd has already made sure the holder's item is
            // a loaded express ad.
            bannerContainer.addView(expressView);
            holder.show((Activity) act, callback);
        }
    }

    @Override
    public IContentAdParam getContentAdParam(String appId) {
        // Only the app id read from LY_AD_APP_ID matches; any other id gives null.
        return mAdSourceParam.getAppId().equals(appId) ? mAdSourceParam : null;
    }

    private NativeAdCache getNativeAdCache(String adId) {
        AdParam param = mAdParams.get(adId);
        if (param == null || !AdParam.TYPE_NATIVE.equals(param.getAdType())) {
            Log.d(TAG, "no native ad in the ad config: " + adId);
            return null;
        }
        NativeAdCache cache = mNativeAdCaches.get(adId);
        if (cache == null) {
            // One loader per native id, made on first use by setAutoLoadNativeAd or
            // preloadNativeAd; getNativeAdCount and fetchUseNativeAd never create one.
            cache = new NativeAdCache(mAdAgent.createNativeAdLoader(param));
            mNativeAdCaches.put(adId, cache);
        }
        return cache;
    }

    @Override
    public void setAutoLoadNativeAd(Context act, String adId, int adNum) {
        NativeAdCache cache = getNativeAdCache(adId);
        if (cache != null) {
            cache.mContext = act;
            cache.mAutoLoadCount = adNum;
            // Example: with adNum 3, one ad cached and no load in flight, refill asks the loader
            // for 2.
            cache.refill();
        }
    }

    @Override
    public void preloadNativeAd(Context act, String adId, int adNum) {
        NativeAdCache cache = getNativeAdCache(adId);
        if (cache != null) {
            // Loads adNum ads directly, whatever is cached and whatever the auto-load target is.
            cache.load(act, adNum);
        }
    }

    @Override
    public int getNativeAdCount(String adId) {
        NativeAdCache cache = mNativeAdCaches.get(adId);
        return cache == null ? 0 : cache.mAds.size();
    }

    @Override
    public INativeAd fetchUseNativeAd(String adId) {
        NativeAdCache cache = mNativeAdCaches.get(adId);
        if (cache == null) {
            return null;
        }
        // poll gives null on an empty cache; refill then tops the cache up to the auto-load
        // target, if one was set.
        BaseNativeAd ad = cache.mAds.poll();
        cache.refill();
        return ad;
    }

    /**
     * The current item of one ad id, whether it is ready, and the callback of the openAd that
     * showed it. Events of an item that is no longer current are dropped.
     */
    private class AdHolder implements AdItem.AdItemListener {
        final AdParam mParam;
        AdItem mItem;
        /**
         * True only while the current item has loaded and no open is using it.
         */
        boolean mReady;
        /**
         * Non-null from show until the item closes or fails to show, or until the holder loads
         * again.
         */
        OpenAdCallback mCallback;

        AdHolder(AdParam param) {
            mParam = param;
        }

        void load() {
            // Clearing both first means an item replaced here can no longer mark the holder ready
            // or reach the last callback.
            mReady = false;
            mCallback = null;
            mItem = createAdItem(mParam);
            mItem.setAdItemListener(this);
            mItem.load(mActivity);
        }

        void show(Activity activity, OpenAdCallback callback) {
            // Ready drops at once, so a second openAd before this ad closes gets 3002 and does not
            // show the same item twice.
            mReady = false;
            mCallback = callback;
            mItem.show(activity);
        }

        private OpenAdCallback callbackOf(AdItem item) {
            // An identity check: only events of the item made last count.
            return item == mItem ? mCallback : null;
        }

        // Ads that openAd shows are loaded again; an express ad waits for the next loadExpressAd.
        private void next() {
            // Clearing matters for express ads, which are not reloaded here: their item stays
            // current, so without this its later events would still reach the old callback.
            mCallback = null;
            if (isOpenAdType(mParam.getAdType())) {
                load();
            }
        }

        @Override
        public void onLoadSuccess(AdItem item) {
            // A load success that arrives during a show, or from an item already replaced, leaves
            // the holder not ready.
            if (item == mItem && mCallback == null) {
                mReady = true;
            }
        }

        @Override
        public void onLoadFail(AdItem item, AdError error) {
            Log.d(TAG, mParam.getAdId() + " load failed: " + error.getCode() + " " + error);
            if (item == mItem) {
                mReady = false;
            }
        }

        @Override
        public void onShowSuccess(AdItem item) {
            OpenAdCallback callback = callbackOf(item);
            if (callback != null) {
                callback.onShow();
            }
        }

        @Override
        public void onShowFailed(AdItem item, AdError error) {
            OpenAdCallback callback = callbackOf(item);
            if (callback != null) {
                // next runs before the game's callback, so the replacement is already loading when
                // onFail is heard and isAdReady reads false.
                next();
                callback.onFail(error.getCode(), error.toString());
            }
        }

        @Override
        public void onClicked(AdItem item) {
            OpenAdCallback callback = callbackOf(item);
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onClosed(AdItem item) {
            OpenAdCallback callback = callbackOf(item);
            if (callback != null) {
                next();
                callback.onClose();
            }
        }

        @Override
        public void onReward(AdItem item) {
            OpenAdCallback callback = callbackOf(item);
            if (callback != null) {
                callback.onReward();
            }
        }
    }

    /**
     * The loaded native ads of one ad id. With auto-load set it keeps that many, loading again
     * after each fetch.
     */
    private static class NativeAdCache implements NativeAdLoader.NativeAdLoadListener {
        final NativeAdLoader mLoader;
        final LinkedList<BaseNativeAd> mAds = new LinkedList<>();
        Context mContext;
        /**
         * Zero until setAutoLoadNativeAd sets it; until then refill does nothing.
         */
        int mAutoLoadCount;
        /**
         * Keeps refill from starting a second load while one is in flight.
         */
        boolean mLoading;

        NativeAdCache(NativeAdLoader loader) {
            mLoader = loader;
            loader.setNativeAdLoadListener(this);
        }

        void load(Context context, int count) {
            mContext = context;
            mLoading = true;
            mLoader.load(context, count);
        }

        void refill() {
            if (!mLoading && mAds.size() < mAutoLoadCount) {
                // Asks only for the shortfall between the target and the cache.
                load(mContext, mAutoLoadCount - mAds.size());
            }
        }

        @Override
        public void onLoadSuccess(List<BaseNativeAd> ads) {
            mLoading = false;
            mAds.addAll(ads);
            // If the loader returned fewer ads than asked, this starts another load for the rest.
            refill();
        }

        @Override
        public void onLoadFail(AdError error) {
            // No retry follows a failure; the next fetch or setAutoLoadNativeAd calls refill
            // again.
            mLoading = false;
            Log.d(TAG, "native ad load failed: " + error.getCode() + " " + error);
        }
    }
}
