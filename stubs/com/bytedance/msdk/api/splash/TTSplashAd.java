// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.splash;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Loads never time out. showAd fills the container with a plain View, calls onAdShow, then onAdDismiss 3 s later. */
public class TTSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private TTSplashAdListener mListener;

    public TTSplashAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMs) {
        mHandler.post(() -> {
            AdError error = AdError.ofPlacementId(mPlacementId);
            if (error != null) {
                callback.onSplashAdLoadFail(error);
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        View adView = new View(container.getContext());
        adView.setBackgroundColor(Color.rgb(0xFF, 0x99, 0x33));
        container.addView(adView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        TTSplashAdListener listener = mListener;
        if (listener != null) {
            listener.onAdShow();
            mHandler.postDelayed(listener::onAdDismiss, 3000);
        }
    }
}
