// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/** A load gives AdSlot.getAdCount() ads (at least one), numbered on across all loads. */
public class TTUnifiedNativeAd {
    private static int sAdSerial;

    private final String mPlacementId;

    public TTUnifiedNativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdError error = AdError.ofPlacementId(mPlacementId);
            if (error != null) {
                callback.onAdLoadedFial(error);
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = adSlot == null ? 1 : Math.max(1, adSlot.getAdCount()); i > 0; i--) {
                ads.add(new TTNativeAd(sAdSerial++));
            }
            callback.onAdLoaded(ads);
        });
    }
}
