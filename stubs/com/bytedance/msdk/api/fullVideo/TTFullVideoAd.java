// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.FullScreenAd;

public class TTFullVideoAd extends FullScreenAd {

    public TTFullVideoAd(Activity activity, String placementId) {
        super(placementId);
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        answerLoad(callback::onFullVideoLoadFail, callback::onFullVideoAdLoad, callback::onFullVideoCached);
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        answerShow(listener::onFullVideoAdShow, listener::onFullVideoAdClosed);
    }
}
