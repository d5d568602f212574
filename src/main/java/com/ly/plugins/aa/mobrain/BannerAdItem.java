/*
 * Loads and shows a Mobrain banner through the BaseBannerAdItem lifecycle. If the SDK's settings
 * config is not ready yet, load registers a callback and waits for it. requestAd then sizes a
 * TTBannerView from the screen, attaches a lifecycle listener and starts the load, and a
 * successful load stores the banner's view for show to attach later. destroy is the shared
 * teardown used on close, on load failure and on show-before-load: it unregisters any pending
 * config callback and destroys the banner view, clearing each field before acting on it.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseBannerAdItem;

public class BannerAdItem extends BaseBannerAdItem {

    public static final String TAG = "MobrainAdsTAG";

    /**
     * Set on each request and cleared by destroy, so a non-null value means a request is in flight
     * or a banner is loaded.
     */
    private TTBannerView mTTBannerView;

    /**
     * Non-null only after a load delivered a view, and show relies on it to decide between success
     * and failure.
     */
    private View mAdView;

    public BannerAdItem(AdParam param) {
        super(param);
    }

    /**
     * Kept so that destroy can unregister it if the item is torn down before the config arrives.
     */
    private TTSettingConfigCallback mSettingConfigCallback;

    @Override
    public void load(Activity activity) {
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    requestAd(activity);
                }
            };
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void requestAd(Activity activity) {
        // Captured so the anonymous listeners can reach this item's fields and base-class
        // callbacks.
        BannerAdItem adItem = this;
        float adWidth;
        // Portrait uses the full screen width, and landscape uses 300dp converted to pixels.
        if (PluginUtil.isScreenPortrait(activity)) {
            adWidth = PluginUtil.getScreenWidth();
        } else {
            adWidth = PluginUtil.dp2px(300.0F);
        }
        // Height is 15% of width, so a 1080px-wide portrait screen gives a 162px-tall banner.
        float adHeight = 0.15f * adWidth;
        mTTBannerView = new TTBannerView(activity, getAdPlacementId());
        mTTBannerView.setRefreshTime(30);//轮播间隔时间
        mTTBannerView.setAllowShowCloseBtn(true);//允许显示关闭按钮；
        mTTBannerView.setTTAdBannerListener(new TTAdBannerListener() {//广告生命周期监听；
            @Override
            public void onAdOpened() {//广告被打开时回调
                Log.d(TAG, "BannerAd onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {//广告Banner条离开当前app
                Log.d(TAG, "BannerAd onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {//广告被关闭时回调
                Log.d(TAG, "BannerAd onAdClosed");
                // Teardown runs before onClosed, so the banner view is already removed and
                // destroyed by the time the close is reported.
                adItem.destroy();
                adItem.onClosed();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "BannerAd onAdClicked");
                adItem.onClicked();
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "BannerAd onAdShow");
            }
        });

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setSupportDeepLink(true)
                .setBannerSize(6)
                .setImageAdSize(PluginUtil.px2dp(adWidth), PluginUtil.px2dp(adHeight))
                .build();

        //调用Banner广告加载接口加载广告；
        mTTBannerView.loadAd(adSlot, new TTAdBannerLoadCallBack() {//加载广告回调监听；
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.d(TAG, "BannerAd onLoadFail: code = " + adError.code + ", message = " + adError.message);
                // SDK failures become code 3001, with the SDK's own code and message attached.
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);
                adItem.destroy();
                adItem.onLoadFail(error);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "BannerAd onLoadSuccess");
                // A load can succeed without yielding a view, and that case is reported as a load
                // failure with the same code 3001.
                View bannerView = mTTBannerView.getBannerView();
                if (bannerView != null) {
                    adItem.mAdView = bannerView;
                    adItem.onLoadSuccess();
                } else {
                    com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001, "加载成功，但BannerView不存在");
                    adItem.destroy();
                    adItem.onLoadFail(error);
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Showing before a view is loaded destroys the item and reports code 3003 instead of
        // attaching anything.
        if (mAdView != null) {
            showBannerAdView(activity, mAdView);
            onShowSuccess();
        } else {
            destroy();
            com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3003, "请先加载");
            onShowFailed(error);
        }
    }

    @Override
    public void destroy() {
        if (mSettingConfigCallback != null) {
            // The field is cleared before unregistering, so a second call to destroy skips this
            // block.
            TTSettingConfigCallback callback = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(callback);
        }
        if (mTTBannerView != null) {
            // The view is taken into a local and the fields are cleared first, so a repeated
            // destroy does not remove or destroy the same view twice.
            TTBannerView view = mTTBannerView;
            mTTBannerView = null;
            mAdView = null;
            removeBannerAdView();
            view.destroy();
        }
    }
}
