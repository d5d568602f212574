// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad loader. A load answers on the main looper: for a non-empty placement id,
 * AdSlot.getAdCount() ads (at least one); for an empty or null one, an AdError (40006). Across all
 * loads, consecutive ads cycle through image modes 3, 4, 5 and alternate interaction types 4 and
 * 3.
 */
public class TTUnifiedNativeAd {

    private static final int[] IMAGE_MODES = {3, 4, 5};

    /** Counts every ad handed out, so modes keep cycling from one load to the next. */
    private static int sAdSerial = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;

    public TTUnifiedNativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void loadAd(final AdSlot adSlot, final TTNativeAdLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    callback.onAdLoadedFial(new AdError(40006, emptyPlacementIdMessage(mPlacementId)));
                    return;
                }
                int count = adSlot == null ? 1 : Math.max(1, adSlot.getAdCount());
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    int serial = sAdSerial++;
                    int imageMode = IMAGE_MODES[serial % IMAGE_MODES.length];
                    int interactionType = serial % 2 == 0 ? 4 : 3;
                    ads.add(new TTNativeAd(serial, imageMode, interactionType));
                }
                callback.onAdLoaded(ads);
            }
        });
    }

    private static String emptyPlacementIdMessage(String placementId) {
        return "empty placement id: " + (placementId == null ? "null" : "\"" + placementId + "\"");
    }
}
