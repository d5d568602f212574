// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/**
 * Full-screen video ad. A load answers on the main looper: onFullVideoAdLoad then
 * onFullVideoCached for a non-empty placement id, an AdError (40006) for an empty or null one.
 * After a successful load the ad is ready until it is shown or destroyed. Showing posts
 * onFullVideoAdShow then onFullVideoAdClosed to the main looper. Nothing is reported after
 * destroy().
 */
public class TTFullVideoAd {

    private static final String TAG = "TTFullVideoAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private boolean mReady = false;
    private boolean mDestroyed = false;

    public TTFullVideoAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (TextUtils.isEmpty(mPlacementId)) {
                    mReady = false;
                    callback.onFullVideoLoadFail(new AdError(40006, emptyPlacementIdMessage(mPlacementId)));
                    return;
                }
                mReady = true;
                callback.onFullVideoAdLoad();
                if (mDestroyed) {
                    return;
                }
                callback.onFullVideoCached();
            }
        });
    }

    public boolean isReady() {
        return mReady && !mDestroyed;
    }

    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        if (!isReady()) {
            Log.d(TAG, "showFullAd ignored: ad is not ready");
            return;
        }
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed || listener == null) {
                    return;
                }
                listener.onFullVideoAdShow();
                if (mDestroyed) {
                    return;
                }
                listener.onFullVideoAdClosed();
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
