// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/**
 * Rewarded video ad. A load answers on the main looper: onRewardVideoAdLoad then
 * onRewardVideoCached for a non-empty placement id, an AdError (40006) for an empty or null one.
 * After a successful load the ad is ready until it is shown or destroyed. Showing posts
 * onRewardedAdShow, onVideoComplete, onRewardVerify and onRewardedAdClosed to the main looper.
 * Nothing is reported after destroy().
 */
public class TTRewardAd {

    private static final String TAG = "TTRewardAd";

    /**
     * Whether the reward handed to onRewardVerify is verified. A test may set it false to see an
     * unverified reward.
     */
    public static boolean sRewardVerified = true;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private boolean mReady = false;
    private boolean mDestroyed = false;

    public TTRewardAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (TextUtils.isEmpty(mPlacementId)) {
                    mReady = false;
                    callback.onRewardVideoLoadFail(new AdError(40006, emptyPlacementIdMessage(mPlacementId)));
                    return;
                }
                mReady = true;
                callback.onRewardVideoAdLoad();
                if (mDestroyed) {
                    return;
                }
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return mReady && !mDestroyed;
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        if (!isReady()) {
            Log.d(TAG, "showRewardAd ignored: ad is not ready");
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed || listener == null) {
                    return;
                }
                listener.onRewardedAdShow();
                if (mDestroyed) {
                    return;
                }
                listener.onVideoComplete();
                if (mDestroyed) {
                    return;
                }
                final boolean verified = sRewardVerified;
                listener.onRewardVerify(new RewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return verified;
                    }
                });
                if (mDestroyed) {
                    return;
                }
                listener.onRewardedAdClosed();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private static String emptyPlacementIdMessage(String placementId) {
        return "empty placement id: " + (placementId == null ? "null" : "\"" + placementId + "\"");
    }
}
