/*
 * Static facade over the ad service. Each method fetches the shared PM instance, asks it for its
 * ads API and forwards its arguments unchanged, returning whatever that API returns. No state is
 * kept here, so behaviour, threading and null handling come entirely from the object that
 * getAdsApi supplies. Rewarded ads are checked with isAdReady before openAd. Native ads are loaded
 * through setAutoLoadNativeAd or preloadNativeAd, counted with getNativeAdCount and then taken
 * with fetchUseNativeAd.
 */
package com.garvirex;

import android.content.Context;
import android.view.ViewGroup;

import com.garvirex.bridge.PM;
import com.garvirex.callback.OpenAdCallback;

/**
 * 广告业务对外接口
 */
public class LyAds {

    // 激励广告播放前检查广告状态
    public static boolean isAdReady(String adId) {
        return PM.getInstence().getAdsApi().isAdReady(adId);
    }

    // 激励广告播放触发接口
    public static void openAd(Context activity, String adId, OpenAdCallback callback) {
        PM.getInstence().getAdsApi().openAd(activity, adId, callback);
    }

    // 关闭横/竖幅广告
    public static void closeAd(String adId) {
        PM.getInstence().getAdsApi().closeAd(adId);
    }

    // 关闭所有横/竖幅广告
    public static void closeAllBannerAd() {
        PM.getInstence().getAdsApi().closeAllBannerAd();
    }

    // 加载2.0格式穿山甲广告接口
    public static void loadExpressAd(String adId, int widthDp, int heightDp) {
        // The width and height are passed in dp, as the parameter names state, and go straight
        // through to the API's loadExpressAd.
        PM.getInstence().getAdsApi().loadExpressAd(adId, widthDp, heightDp);
    }

    // 打开2.0格式穿山甲广告接口
    public static void openExpressAd(Context act, String adId, int bannerWidth, int bannerHeight,
                                     ViewGroup bannerContainer, OpenAdCallback callback) {
        PM.getInstence().getAdsApi().openExpressAd(act, adId, bannerWidth, bannerHeight, bannerContainer, callback);
    }

    // 获取内容平台广告参数
    public static ContentAdParam getContentAdParam(String appId) {
        // The API returns IContentAdParam, which extends ContentAdParam, so it is handed back here
        // without any conversion.
        return PM.getInstence().getAdsApi().getContentAdParam(appId);
    }

    // 开始自动加载指定数量信息流广告
    public static void setAutoLoadNativeAd(Context activity, String adId, int adNum) {
        PM.getInstence().getAdsApi().setAutoLoadNativeAd(activity, adId, adNum);
    }

    /**
     * Unlike setAutoLoadNativeAd, this only forwards a one-time preload request for adNum ads of
     * the given slot.
     */
    public static void preloadNativeAd(Context activity, String adId, int adNum) {
        PM.getInstence().getAdsApi().preloadNativeAd(activity, adId, adNum);
    }

    public static int getNativeAdCount(String adId) {
        // This reports how many native ads the API currently holds for adId, which lets a caller
        // check before fetchUseNativeAd.
        return PM.getInstence().getAdsApi().getNativeAdCount(adId);
    }

    // 获取缓存的广告对象
    public static NativeAd fetchUseNativeAd(String adId) {
        // The API's INativeAd result widens to NativeAd, so callers see only the public interface.
        return PM.getInstence().getAdsApi().fetchUseNativeAd(adId);
    }
}
