// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.FullScreenAd;

public class TTRewardAd extends FullScreenAd {
    /** Whether the reward handed to onRewardVerify is verified; a test may set it false. */
    public static boolean sRewardVerified = true;

    public TTRewardAd(Activity activity, String placementId) {
        super(placementId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        answerLoad(callback::onRewardVideoLoadFail, callback::onRewardVideoAdLoad, callback::onRewardVideoCached);
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        boolean verified = sRewardVerified;
        answerShow(listener::onRewardedAdShow, listener::onVideoComplete,
                () -> listener.onRewardVerify(() -> verified), listener::onRewardedAdClosed);
    }
}
