// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Ready from a successful load until shown or destroyed. Nothing is reported after destroy(). */
public class TTFullVideoAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private boolean mReady;
    private boolean mDestroyed;

    public TTFullVideoAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            AdError error = AdError.ofPlacementId(mPlacementId);
            mReady = error == null;
            if (error != null) {
                callback.onFullVideoLoadFail(error);
                return;
            }
            callback.onFullVideoAdLoad();
            if (!mDestroyed) {
                callback.onFullVideoCached();
            }
        });
    }

    public boolean isReady() {
        return mReady && !mDestroyed;
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!isReady()) {
            Log.d("TTFullVideoAd", "showFullAd ignored: ad is not ready");
            return;
        }
        mReady = false;
        mHandler.post(() -> {
            if (mDestroyed || listener == null) {
                return;
            }
            listener.onFullVideoAdShow();
            if (!mDestroyed) {
                listener.onFullVideoAdClosed();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
