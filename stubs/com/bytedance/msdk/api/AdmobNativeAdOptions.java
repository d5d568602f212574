// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * AdMob-specific native ad options, set through chained setters and handed to AdSlot.Builder.
 */
public class AdmobNativeAdOptions {

    private int mAdChoicesPlacement;
    private boolean mRequestMultipleImages;
    private boolean mReturnUrlsForImageAssets;

    public AdmobNativeAdOptions setAdChoicesPlacement(int adChoicesPlacement) {
        mAdChoicesPlacement = adChoicesPlacement;
        return this;
    }

    public AdmobNativeAdOptions setRequestMultipleImages(boolean requestMultipleImages) {
        mRequestMultipleImages = requestMultipleImages;
        return this;
    }

    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
        mReturnUrlsForImageAssets = returnUrlsForImageAssets;
        return this;
    }
}
