// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

/**
 * Answer to TTRewardAd.loadRewardAd, given on the main looper. A success reports
 * onRewardVideoAdLoad, then onRewardVideoCached.
 */
public interface TTRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoAdLoad();

    void onRewardVideoCached();
}
