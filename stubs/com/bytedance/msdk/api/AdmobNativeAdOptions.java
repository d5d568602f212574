// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
    public AdmobNativeAdOptions setAdChoicesPlacement(int adChoicesPlacement) { return this; }

    public AdmobNativeAdOptions setRequestMultipleImages(boolean requestMultipleImages) { return this; }

    public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) { return this; }
}
