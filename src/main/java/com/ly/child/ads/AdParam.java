package com.ly.child.ads;

/**
 * One ad of the ad config: the id a game opens it by, its kind, the placement id of the ad source and, for express ads, the
 * view size in px.
 */
public class AdParam {
    /**
     * Ad kinds as they appear in the ad config; they are plain strings, so compare with equals.
     */
    public static final String TYPE_SPLASH = "splash";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_FULL_VIDEO = "full_video";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_EXPRESS = "express";
    public static final String TYPE_NATIVE = "native";

    private final String mAdId;
    private final String mAdType;
    private final String mPlacementId;
    /**
     * 0 by 0 until setExpressSize; BaseNativeExpressAdItem reads it.
     */
    private int mExpressWidth;
    private int mExpressHeight;

    public AdParam(String adId, String adType, String placementId) {
        mAdId = adId;
        mAdType = adType;
        mPlacementId = placementId;
    }

    public String getAdId() {
        return mAdId;
    }

    public String getAdType() {
        return mAdType;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public int getExpressWidth() {
        return mExpressWidth;
    }

    public int getExpressHeight() {
        return mExpressHeight;
    }

    /**
     * Sizes are px; convert a dp size with PluginUtil.dp2px, so 300 dp at density 3 is 900 px.
     */
    public void setExpressSize(int width, int height) {
        mExpressWidth = width;
        mExpressHeight = height;
    }
}
