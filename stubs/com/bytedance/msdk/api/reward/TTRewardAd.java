// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Ready from a successful load until shown or destroyed. Nothing is reported after destroy(). */
public class TTRewardAd {
    /** Whether the reward handed to onRewardVerify is verified; a test may set it false. */
    public static boolean sRewardVerified = true;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private boolean mReady;
    private boolean mDestroyed;

    public TTRewardAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            AdError error = AdError.ofPlacementId(mPlacementId);
            mReady = error == null;
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            callback.onRewardVideoAdLoad();
            if (!mDestroyed) {
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return mReady && !mDestroyed;
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        if (!isReady()) {
            Log.d("TTRewardAd", "showRewardAd ignored: ad is not ready");
            return;
        }
        mReady = false;
        mHandler.post(() -> {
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
            boolean verified = sRewardVerified;
            listener.onRewardVerify(() -> verified);
            if (!mDestroyed) {
                listener.onRewardedAdClosed();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
