/*
 * Loads and shows a Bytedance msdk full-screen video ad as an interstitial. load() waits for the
 * SDK config when needed, then requestAd starts loadFullAd. Alongside it, isReady is polled every
 * 3 seconds while mIsCheck is true, so load success can come from an SDK callback or from the
 * poll. show() checks readiness and passes show, click, close and error events to the base class.
 * Close and video error destroy the item.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.utils.AppInfoUtil;

public class FullScreenVideoAdItem extends BaseInterstitialAdItem {

    public final static String TAG = "MobrainAdsTAG";

    private TTSettingConfigCallback mSettingConfigCallback;
    /**
     * Built with the constructing thread's Looper, which runs the readiness poll.
     */
    private Handler mHandler = new Handler();
    private TTFullVideoAd mFullScreenVideoAd;
    /**
     * True from just before loadFullAd until a load callback, a ready poll or destroy clears it.
     * Clearing it ends the poll.
     */
    private boolean mIsCheck = false;

    public FullScreenVideoAdItem(AdParam adParam) {
        super(adParam);
    }

    /**
     * Each call drops everything pending on mHandler and schedules one check 3000 ms later, so at
     * most one check waits at a time. A not-ready result reschedules by calling this method again.
     */
    public void checkAdReady() {
        if (!mIsCheck) return;

        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsCheck) {
                    boolean ready = false;
                    try {
                        // isReady may throw; that is logged and treated as not ready, so
                        // polling continues.
                        ready = mFullScreenVideoAd.isReady();
                    } catch (Throwable e) {
                        Log.d(TAG, "FullScreenVideoAd check exception: " + e.toString());
                    }
                    Log.d(TAG, "FullScreenVideoAd check = " + ready);
                    // The flag is cleared before reporting, so no later poll reports success a
                    // second time.
                    if (ready) {
                        mIsCheck = false;
                        onLoadSuccess();
                    } else {
                        checkAdReady();
                    }
                }
            }
        }, 3000);
    }

    public void load(Activity activity) {
        // If the SDK config is already loaded the request goes out now. Otherwise it waits for
        // configLoad.
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    requestAd(activity);
                }
            };
            // 监听广告配置拉取，如果尚未成功，可以在成功后，再申请广告
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void requestAd(Activity activity) {
        mFullScreenVideoAd = new TTFullVideoAd(activity, getAdPlacementId());
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        // The orientation value depends on whether the activity is currently landscape.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setSupportDeepLink(true)
                .setUserID(AppInfoUtil.getUserId())
                .setOrientation(PluginUtil.isScreenLandScape(activity) ? 2 : 1)
                .build();

        final FullScreenVideoAdItem adItem = this;
        // Set before loadFullAd, so a callback fired synchronously inside it clears the flag for
        // good.
        mIsCheck = true;
        // Both the cached and the loaded callbacks report success. A load failure destroys the
        // item first, then reports it with code 3001.
        mFullScreenVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoCached() {
                // 加载完成，会回调该方法
                mIsCheck = false;

                Log.d(TAG, "FullScreenVideoAd onRewardVideoCached");
                // 广告加载成功
                adItem.onLoadSuccess();
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // 加载失败，会回调该方法
                mIsCheck = false;

                Log.d(TAG, "FullScreenVideoAd onLoadFail: code = " + adError.code + ", message = " + adError.message);
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);
                //加载失败
                adItem.destroy();
                adItem.onLoadFail(error);
            }

            @Override
            public void onFullVideoAdLoad() {
                // 加载成功回调
                mIsCheck = false;

                Log.d(TAG, "FullScreenVideoAd onLoadSuccess");
                adItem.onLoadSuccess();
            }
        });

        // Starts the poll, with the first check 3 s after the request. If a callback has already
        // cleared mIsCheck, this returns immediately.
        checkAdReady();
    }

    public void show(Activity activity) {
        // A null ad, whether never loaded or already destroyed, or an ad that is not ready, is
        // reported as 3003 "no ad" and the item is destroyed.
        if (mFullScreenVideoAd == null || !mFullScreenVideoAd.isReady()) {
            onShowFailed(new com.ly.child.ads.AdError(3003, "no ad"));
            destroy();
            return;
        }

        final FullScreenVideoAdItem adItem = this;
        mFullScreenVideoAd.showFullAd(activity, new TTFullVideoAdListener() {

            @Override
            public void onFullVideoAdShow() {
                Log.d(TAG, "FullScreenVideoAd onShowSuccess");
                // 视频广告曝光
                adItem.onShowSuccess();
            }

            @Override
            public void onFullVideoAdClick() {
                Log.d(TAG, "FullScreenVideoAd onClicked");
                // 视频广告点击
                adItem.onClicked();
            }

            @Override
            public void onFullVideoAdClosed() {

                Log.d(TAG, "FullScreenVideoAd onClosed");
                // 视频广告关闭
                adItem.destroy();
                adItem.onClosed();
            }

            @Override
            public void onVideoComplete() {

                Log.d(TAG, "FullScreenVideoAd onVideoComplete");
                // 视频播放完成
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "FullScreenVideoAd onVideoError");
                // 视频播放失败
                adItem.destroy();
                adItem.onShowFailed(new com.ly.child.ads.AdError(3003));
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "FullScreenVideoAd onSkippedVideo");
            }
        });
    }

    /**
     * Clears each field before releasing it, so repeated calls are harmless. Clearing mIsCheck
     * stops the readiness poll.
     */
    public void destroy() {
        mIsCheck = false;
        if (mSettingConfigCallback != null) {
            TTSettingConfigCallback settingConfigCallback = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(settingConfigCallback);
        }

        if (mFullScreenVideoAd != null) {
            TTFullVideoAd ttFullVideoAd = mFullScreenVideoAd;
            mFullScreenVideoAd = null;
            ttFullVideoAd.destroy();
        }
    }

}
