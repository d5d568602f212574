// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/**
 * Interstitial ad. A load answers on the main looper: success for a non-empty placement id, an
 * AdError (40006) for an empty or null one. After a successful load the ad is ready until it is
 * shown or destroyed. Showing posts onInterstitialShow then onInterstitialClosed to the main
 * looper. Nothing is reported after destroy().
 */
public class TTInterstitialAd {

    private static final String TAG = "TTInterstitialAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private TTInterstitialAdListener mListener;
    private boolean mReady = false;
    private boolean mDestroyed = false;

    public TTInterstitialAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (TextUtils.isEmpty(mPlacementId)) {
                    mReady = false;
                    callback.onInterstitialLoadFail(new AdError(40006, emptyPlacementIdMessage(mPlacementId)));
                } else {
                    mReady = true;
                    callback.onInterstitialLoad();
                }
            }
        });
    }

    public boolean isReady() {
        return mReady && !mDestroyed;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        if (!isReady()) {
            Log.d(TAG, "showAd ignored: ad is not ready");
            return;
        }
        mReady = false;
        final TTInterstitialAdListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed || listener == null) {
                    return;
                }
                listener.onInterstitialShow();
                if (mDestroyed) {
                    return;
                }
                listener.onInterstitialClosed();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mReady = false;
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private static String emptyPlacementIdMessage(String placementId) {
        return "empty placement id: " + (placementId == null ? "null" : "\"" + placementId + "\"");
    }
}
