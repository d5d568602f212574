// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Ready from a successful load until shown or destroyed. Nothing is reported after destroy(). */
public class TTInterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private TTInterstitialAdListener mListener;
    private boolean mReady;
    private boolean mDestroyed;

    public TTInterstitialAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        mHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            AdError error = AdError.ofPlacementId(mPlacementId);
            mReady = error == null;
            if (error != null) {
                callback.onInterstitialLoadFail(error);
            } else {
                callback.onInterstitialLoad();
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
            Log.d("TTInterstitialAd", "showAd ignored: ad is not ready");
            return;
        }
        mReady = false;
        TTInterstitialAdListener listener = mListener;
        mHandler.post(() -> {
            if (mDestroyed || listener == null) {
                return;
            }
            listener.onInterstitialShow();
            if (!mDestroyed) {
                listener.onInterstitialClosed();
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
