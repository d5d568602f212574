/*
 * Loads and shows one rewarded video and reports load, show, click, close and reward events to the
 * framework base class. Besides the SDK load callbacks, checkAdReady polls isReady every 3 seconds
 * on mHandler while mIsCheck is true. It reports success once the ad is ready. Any load callback
 * or destroy clears mIsCheck, which ends the polling. onLoadSuccess can be reached from the poll
 * and from both the loaded and the cached callbacks.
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
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.utils.AppInfoUtil;

public class RewardVideoAdItem extends BaseVideoAdItem {

    public static final String TAG = "MobrainAdsTAG";

    private TTRewardAd mRewardVideoAd;

    private TTSettingConfigCallback mSettingConfigCallback;

    /**
     * Created without a looper argument, so it uses the looper of the constructing thread, and the
     * polls run there.
     */
    private Handler mHandler = new Handler();
    /**
     * True only from requestAd until a load callback fires, the poll sees the ad ready, or destroy
     * runs.
     */
    private boolean mIsCheck = false;

    public RewardVideoAdItem(AdParam adParam) {
        super(adParam);
    }

    /**
     * A call made while the flag is false does nothing; this also makes the call at the end of
     * requestAd a no-op when a callback already fired.
     */
    public void checkAdReady() {
        if (!mIsCheck) {
            return;
        }
        // Removing every pending post first means at most one check is scheduled at a time.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is checked again on run because a callback or destroy may have cleared
                // it during the 3 second wait.
                if (!mIsCheck) {
                    return;
                }
                boolean result = false;
                try {
                    // isReady may throw; that counts as not ready, and the poll goes on.
                    result = mRewardVideoAd.isReady();
                } catch (Throwable throwable) {
                    Log.d(TAG, "RewardVideoAd check exception: " + throwable.toString());
                }
                Log.d(TAG, "RewardVideoAd check = " + result);
                if (result) {
                    mIsCheck = false;
                    onLoadSuccess();
                } else {
                    // If the ad is not ready, another check follows 3 seconds later; an ad that
                    // becomes ready after 7 s is detected at the 9 s check.
                    checkAdReady();
                }
            }
        }, 3000);
    }

    @Override
    public void load(final Activity activity) {
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
        } else {
            // Kept in the field so destroy can unregister it if the configuration never arrives.
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    requestAd(activity);
                }
            });
        }
    }

    private void requestAd(Activity activity) {
        mRewardVideoAd = new TTRewardAd(activity, getAdPlacementId());
        // Playback starts muted, and the AdMob app volume is zero.
        TTVideoOption ttVideoOption = new TTVideoOption.Builder().setMuted(true).setAdmobAppVolume(0f).build();
        // Orientation 2 is requested in landscape and 1 otherwise; the user id comes from
        // AppInfoUtil.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setSupportDeepLink(true)
                .setUserID(AppInfoUtil.getUserId())
                .setOrientation(PluginUtil.isScreenLandScape(activity) ? 2 : 1)
                .build();

        final RewardVideoAdItem adItem = this;
        // Set before loadRewardAd, so a callback that fires inside it clears the flag for good.
        mIsCheck = true;
        mRewardVideoAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Each load callback clears mIsCheck first, so a check that is already queued
                // returns without reporting.
                mIsCheck = false;
                Log.d(TAG, "RewardVideoAd onLoadFail: code = " + adError.code + ", message = " + adError.message);
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);

                adItem.destroy();
                adItem.onLoadFail(error);
            }

            @Override
            public void onRewardVideoAdLoad() {
                mIsCheck = false;
                Log.d(TAG, "RewardVideoAd onLoadSuccess");
                adItem.onLoadSuccess();
            }

            @Override
            public void onRewardVideoCached() {
                mIsCheck = false;
                Log.d(TAG, "RewardVideoAd onRewardVideoCached");
                adItem.onLoadSuccess();
            }
        });

        checkAdReady();
    }

    @Override
    public void show(Activity activity) {
        // Show needs both a loaded object and isReady; if either is missing, show fails with code
        // 3003 and then releases the item.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            final RewardVideoAdItem adItem = this;
            mRewardVideoAd.showRewardAd(activity, new TTRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    Log.d(TAG, "RewardVideoAd onShowSuccess");
                    adItem.onShowSuccess();
                }

                @Override
                public void onRewardClick() {
                    Log.d(TAG, "RewardVideoAd onClicked");
                    adItem.onClicked();
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d(TAG, "RewardVideoAd onClosed");
                    adItem.destroy();
                    adItem.onClosed();
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "RewardVideoAd onVideoComplete");
                }

                @Override
                public void onVideoError() {
                    Log.d(TAG, "RewardVideoAd onVideoError");
                    // A playback error releases the ad and reports a show failure with 3003 rather
                    // than a close.
                    adItem.destroy();
                    adItem.onShowFailed(new com.ly.child.ads.AdError(3003));
                }

                @Override
                public void onRewardVerify(RewardItem item) {
                    Log.d(TAG, "RewardVideoAd onRewardVerify: " + item.rewardVerify());
                    // onReward fires only when the SDK verifies the reward; an unverified callback
                    // is only logged.
                    if (item.rewardVerify()){
                        adItem.onReward();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG, "RewardVideoAd onSkippedVideo");
                }

            });
        } else {
            onShowFailed(new com.ly.child.ads.AdError(3003, "no ad"));
            destroy();
        }
    }

    @Override
    public void destroy() {
        // Clearing the flag makes any check already posted return without reporting, though the
        // runnable stays queued until its delay ends.
        mIsCheck = false;
        if (mSettingConfigCallback != null) {
            TTSettingConfigCallback tmp = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(tmp);
        }

        if (mRewardVideoAd != null) {
            TTRewardAd tmp = mRewardVideoAd;
            mRewardVideoAd = null;
            tmp.destroy();
        }
    }

}
