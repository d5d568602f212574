// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/**
 * Splash ad. A load answers on the main looper: success for a non-empty placement id, an AdError
 * (40006) for an empty or null one. showAd adds a solid-colour View filling the container, calls
 * onAdShow, and posts onAdDismiss to the main looper 3000 ms later.
 */
public class TTSplashAd {

    private static final long DISMISS_DELAY_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private TTSplashAdListener mListener;

    public TTSplashAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        mListener = listener;
    }

    /**
     * The timeout is accepted but never reached: the stand-in answers on the next main-looper
     * turn.
     */
    public void loadAd(AdSlot adSlot, final TTSplashAdLoadCallback callback, int timeoutMs) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    callback.onSplashAdLoadFail(new AdError(40006, emptyPlacementIdMessage(mPlacementId)));
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        View adView = new View(container.getContext());
        adView.setBackgroundColor(Color.rgb(0xFF, 0x99, 0x33));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final TTSplashAdListener listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        }, DISMISS_DELAY_MS);
    }

    private static String emptyPlacementIdMessage(String placementId) {
        return "empty placement id: " + (placementId == null ? "null" : "\"" + placementId + "\"");
    }
}
