// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Answer to TTBannerView.loadAd, given on the main looper.
 */
public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
