/*
 * Plugs the Mobrain SDK into the BaseAdAgent framework as a lazily created singleton. init reports
 * success at once, and real SDK setup waits until loadAdSource supplies an app id. initSdk
 * remembers the last app id that initialized without error, so repeated loads with that id skip
 * re-initialization, while a different non-empty id triggers a fresh initialize call. The create*
 * factories wrap an AdParam in the matching item class from the mobrain package, and interstitial
 * requests are split by ad type between full-screen video and ordinary interstitial.
 */
package com.ly.plugins.aa;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTAdsSdk;
import com.ly.child.BaseAdAgent;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.BaseNativeExpressAdItem;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.child.ads.NativeAdLoader;
import com.ly.plugins.aa.mobrain.BannerAdItem;
import com.ly.plugins.aa.mobrain.FeedNativeExpressAdItem;
import com.ly.plugins.aa.mobrain.FullScreenVideoAdItem;
import com.ly.plugins.aa.mobrain.InterstitialAdItem;
import com.ly.plugins.aa.mobrain.MobrainNativeAdLoader;
import com.ly.plugins.aa.mobrain.RewardVideoAdItem;
import com.ly.plugins.aa.mobrain.SplashAdItem;
import com.ly.utils.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class MobrainAdsAgent extends BaseAdAgent {
    public static final String TAG = "MobrainAdsTAG";
    public static final String AGENTNAME = "Mobrain";

    private static MobrainAdsAgent mInstance;

    private String mCurrentInitedSdkAppid;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static MobrainAdsAgent getInstance() {
        if (mInstance == null) {
            mInstance = new MobrainAdsAgent();
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity) {
        // Touches no SDK state here, because initialization needs the app id that only
        // loadAdSource provides.
        onInitSuccess();
    }

    @Override
    public List<String> getOptionalPermissionList() {
        // Builds a new list on each call, using an anonymous ArrayList subclass with an instance
        // initializer.
        return new ArrayList<String>() {{
            add(Manifest.permission.READ_PHONE_STATE);
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            add(Manifest.permission.ACCESS_FINE_LOCATION);
        }};
    }

    @Override
    protected boolean initSdk(Activity activity, String appId) {
        // The id matches the last one that initialized successfully, so there is nothing to redo
        // and success is reported.
        if (!TextUtils.isEmpty(mCurrentInitedSdkAppid) && mCurrentInitedSdkAppid.equals(appId)) {//不需要初始化，并回调成功
            return true;
        }

        // Only a non-empty id that differs from the recorded one reaches initialization, so a null
        // or empty id falls through to false.
        if (!TextUtils.isEmpty(appId) && !appId.equals(mCurrentInitedSdkAppid)) {
            try {
                TTAdsSdk.initialize(activity.getApplicationContext(),
                        new TTAdConfig.Builder()
                                .appId(appId)
                                .appName(AppInfoUtil.getAppName())
                                .openAdnTest(false)//true开启事件通道测试
                                .isPanglePaid(false)
                                .openDebugLog(AppInfoUtil.isDebug())
                                .usePangleTextureView(true)
                                .setPangleTitleBarTheme(1)
                                .allowPangleShowNotify(true)//是否显示通知栏。
                                .allowPangleShowPageWhenScreenLock(true)
                                .setPangleDirectDownloadNetworkType(4, 3, 5)
                                .needPangleClearTaskReset()
                                .build());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Any throwable, Errors included, is reported as false and leaves the recorded id
                // unchanged, so the next load with that id retries.
                return false;
            }

            // The id is recorded only after initialize returns normally. For example, loading "A"
            // twice initializes once, while "A" then "B" initializes twice.
            mCurrentInitedSdkAppid = appId;
            return true;
        }

        return false;
    }

    @Override
    public void loadAdSource(Activity activity, AdSourceParam param) {
        if (initSdk(activity, param.getAppId())) {
            onAdSourceLoadSuccess();
        } else {
            // Every false from initSdk maps to code 1001, whether the id was empty or initialize
            // threw.
            onAdSourceLoadFail(new AdError(1001));
        }
    }

    @Override
    public BaseSplashAdItem createSplashAd(AdParam param) {
        return new SplashAdItem(param);
    }

    @Override
    public BaseBannerAdItem createBannerAd(AdParam param) {
        return new BannerAdItem(param);
    }

    @Override
    public BaseInterstitialAdItem createInterstitialAd(AdParam param) {
        // A param whose ad type equals TYPE_FULL_VIDEO gets a full-screen video item, and any
        // other type, null included, gets a plain interstitial.
        if (AdParam.TYPE_FULL_VIDEO.equals(param.getAdType())) {
            return new FullScreenVideoAdItem(param);
        }
        return new InterstitialAdItem(param);
    }

    @Override
    public BaseVideoAdItem createVideoAd(AdParam param) {
        return new RewardVideoAdItem(param);
    }

    @Override
    public BaseNativeExpressAdItem createNativeExpressAd(AdParam param) {
        return new FeedNativeExpressAdItem(param);
    }

    @Override
    public NativeAdLoader createNativeAdLoader(AdParam param) {
        return new MobrainNativeAdLoader(param);
    }

    @Override
    public String getAdAgentName() {
        return AGENTNAME;
    }
}
