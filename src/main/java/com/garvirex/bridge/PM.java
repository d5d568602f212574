/*
 * Builds one set of the SDK's parts around the application context on each init call and keeps it
 * in a static field that getInstence reads. The one app-info reader feeds both the ads manager and
 * the SDK calls, the same ad agent goes to both, and the analytics agent given to the SDK calls is
 * the one getAnalyticsApi returns.
 */
package com.garvirex.bridge;

import android.content.Context;

import com.ly.child.BaseAnalyticsAgent;
import com.ly.plugins.aa.MobrainAdsAgent;
import com.ly.plugins.account.WeChatAccountAgent;
import com.ly.plugins.analytics.UMengAgent;

/**
 * The plugin manager: it builds the plugins and hands each Ly* facade its implementation.
 */
public class PM {

    private static PM sInstence;

    private final Context mContext;
    private final IAppInfo mAppInfo;
    private final AdsApiImpl mAdsApi;
    private final BaseAnalyticsAgent mAnalyticsAgent;
    private final ISdkApi mSdkApi;

    /**
     * App info is built first because the ads manager reads LY_AD_APP_ID and its asset config in
     * its constructor, so a bad config throws out of init.
     */
    private PM(Context context) {
        mContext = context;
        mAppInfo = new AppInfoImpl(context);
        MobrainAdsAgent adAgent = MobrainAdsAgent.getInstance();
        mAdsApi = new AdsApiImpl(context, mAppInfo, adAgent);
        mAnalyticsAgent = new UMengAgent();
        mSdkApi = new SdkApiImpl(context, mAppInfo, mAdsApi, adAgent, WeChatAccountAgent.getInstance(), mAnalyticsAgent);
    }

    /**
     * Called by the Application before anything else of the SDK.
     */
    public static void init(Context context) {
        // The application context keeps the instance from holding an activity; a second init
        // replaces it, and parts handed out earlier stay with the old set.
        sInstence = new PM(context.getApplicationContext());
    }

    public static PM getInstence() {
        return sInstence;
    }

    public Context getContext() {
        return mContext;
    }

    public IAdsApi getAdsApi() {
        return mAdsApi;
    }

    public BaseAnalyticsAgent getAnalyticsApi() {
        return mAnalyticsAgent;
    }

    public IAppInfo getAppInfo() {
        return mAppInfo;
    }

    public ISdkApi getSdkApi() {
        return mSdkApi;
    }
}
