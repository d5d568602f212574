/*
 * Contract that the ads facade calls through for every operation. It covers rewarded ads, banner
 * and express ads, content-platform parameters and a native-ad pool that is filled, counted and
 * drained per adId. Two nested marker interfaces let implementations return their own types while
 * the facade exposes only ContentAdParam and NativeAd.
 */
package com.garvirex.bridge;

import android.content.Context;
import android.view.ViewGroup;

import com.garvirex.ContentAdParam;
import com.garvirex.NativeAd;
import com.garvirex.callback.OpenAdCallback;

public interface IAdsApi {
    // 激励广告播放前检查广告状态
    boolean isAdReady(String adId);

    // 激励广告播放触发接口
    void openAd(Context act, String adId, OpenAdCallback callback);

    // 关闭横/竖幅广告
    void closeAd(String adId);

    // 关闭所有横/竖幅广告
    void closeAllBannerAd();

    // 加载2.0格式穿山甲广告接口
    void loadExpressAd(String adId, int bannerWidth, int bannerHeight);

    // 打开2.0格式穿山甲广告接口
    void openExpressAd(Context act,
                       String adId,
                       int bannerWidth,
                       int bannerHeight,
                       ViewGroup bannerContainer,
                       OpenAdCallback callback);

    // 获取内容平台广告参数
    IContentAdParam getContentAdParam(String appId);

    /**
     * This starts automatic loading of adNum native ads for adId, while preloadNativeAd only
     * requests them.
     */
    void setAutoLoadNativeAd(Context act, String adId, int adNum);

    void preloadNativeAd(Context act, String adId, int adNum);

    /**
     * getNativeAdCount reports how many ads are available, and fetchUseNativeAd takes one of them
     * for use.
     */
    int getNativeAdCount(String adId);

    INativeAd fetchUseNativeAd(String adId);

    /**
     * These interfaces add no members, so any implementation is still a plain ContentAdParam or
     * NativeAd to callers.
     */
    interface IContentAdParam extends ContentAdParam {
    }

    interface INativeAd extends NativeAd {
    }
}
