/*
 * Requests a batch of native ads and hands the usable ones to the framework as MobrainNativeAd
 * wrappers. When the SDK configuration is not ready yet, load waits on a config callback that
 * removes itself when it fires. requestAd clamps the count, builds the slot and filters the
 * returned ads in the load callback. The result goes out through onLoadSuccess with a non-empty
 * list or through onLoadFail with code 3001.
 */
package com.ly.plugins.aa.mobrain;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MobrainNativeAdLoader extends NativeAdLoader {

    public static final String TAG = "MobrainAdsTAG";

    /**
     * Set only while load waits for the configuration, and nulled again once the callback fires.
     */
    private TTSettingConfigCallback mSettingConfigCallback;

    public MobrainNativeAdLoader(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(final Context context, final int count) {
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(context, count);
        } else {
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself before requesting, so a later config
                    // notification cannot start a second request.
                    TTAdsSdk.unregisterConfigCallback(mSettingConfigCallback);
                    mSettingConfigCallback = null;

                    requestAd(context, count);
                }
            });
        }
    }

    private void requestAd(Context context, final int count) {
        Log.d(TAG, "MobrainNativeAdLoader start load: count = " + count);
        // The count is clamped to 1..3: 5 becomes 3, 0 or -2 becomes 1, and 2 stays 2.
        int internalCount = count;
        if (count > 3) {
            internalCount = 3;
        } else if (count <= 0) {
            internalCount = 1;
        }

        TTUnifiedNativeAd ad = new TTUnifiedNativeAd(context, getAdPlacementId());
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        AdmobNativeAdOptions admobNativeAdOptions = new AdmobNativeAdOptions();
        admobNativeAdOptions.setAdChoicesPlacement(1)
                .setRequestMultipleImages(false) //是否支持多图
                .setReturnUrlsForImageAssets(true);//是否返回图片地址

        final MobrainNativeAdLoader adLoader = this;
        ad.loadAd(new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setAdmobNativeAdOptions(admobNativeAdOptions)
                .setAdStyleType(2)
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .setAdCount(internalCount)  //请求广告数量为1到3条
                .build(), new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                Log.d(TAG, "MobrainNativeAdLoader onAdLoaded: size = " + (ads == null ? null : ads.size()));
                // A null or empty success result is reported as a load failure.
                if (ads == null || ads.size() == 0) {
                    adLoader.onLoadFail(new AdError(3001, "加载原生广告成功，但返回数量为空"));
                    return;
                }

                List nativeAds = new ArrayList<>();
                for (TTNativeAd ttNativeAd : ads) {
                    if (ttNativeAd.isExpressAd()) {
                        // 穿山甲模板广告，不支持
                        continue;
                    }
                    int mediaType = ttNativeAd.getAdImageMode();
                    // Only modes 3, 4 and 5 are wrapped, the same modes that
                    // MobrainNativeAd.render binds; any other mode is dropped without a report.
                    if (mediaType == 3 || mediaType == 4 || mediaType == 5) {
                        nativeAds.add(new MobrainNativeAd(ttNativeAd));
                    }
                }

                // If filtering removes every ad, the load fails even though the SDK succeeded. For
                // example, three ads of which one is an express ad and one has mode 2 yield
                // exactly one wrapper.
                if (nativeAds.size() > 0) {
                    adLoader.onLoadSuccess(nativeAds);
                } else {
                    adLoader.onLoadFail(new AdError(3001, "不支持的原生广告类型"));
                }
            }

            @Override
            public void onAdLoadedFial(com.bytedance.msdk.api.AdError adError) {
                Log.d(TAG, "MobrainNativeAdLoader onAdLoadedFial: code = " + adError.code + ", message = " + adError.message);
                // SDK failures become code 3001 and carry the SDK's own code and message.
                AdError error = new AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);

                adLoader.onLoadFail(error);
            }
        });
    }

}
