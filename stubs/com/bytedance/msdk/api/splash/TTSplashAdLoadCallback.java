// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Answer to TTSplashAd.loadAd, given on the main looper. The stand-in answers at once, so it never
 * reports onAdLoadTimeout.
 */
public interface TTSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}
