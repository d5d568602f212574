// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * Ad request parameters, built with AdSlot.Builder. Only the ad count is read back, by the
 * native loader.
 */
public class AdSlot {

    private final boolean mSupportDeepLink;
    private final int mBannerSize;
    private final int mImageAdWidth;
    private final int mImageAdHeight;
    private final TTVideoOption mTTVideoOption;
    private final String mUserID;
    private final int mOrientation;
    private final AdmobNativeAdOptions mAdmobNativeAdOptions;
    private final int mAdStyleType;
    private final int mAdCount;

    private AdSlot(Builder builder) {
        mSupportDeepLink = builder.mSupportDeepLink;
        mBannerSize = builder.mBannerSize;
        mImageAdWidth = builder.mImageAdWidth;
        mImageAdHeight = builder.mImageAdHeight;
        mTTVideoOption = builder.mTTVideoOption;
        mUserID = builder.mUserID;
        mOrientation = builder.mOrientation;
        mAdmobNativeAdOptions = builder.mAdmobNativeAdOptions;
        mAdStyleType = builder.mAdStyleType;
        mAdCount = builder.mAdCount;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {
        private boolean mSupportDeepLink;
        private int mBannerSize;
        private int mImageAdWidth;
        private int mImageAdHeight;
        private TTVideoOption mTTVideoOption;
        private String mUserID;
        private int mOrientation;
        private AdmobNativeAdOptions mAdmobNativeAdOptions;
        private int mAdStyleType;
        private int mAdCount = 1;

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSupportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            mBannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            mImageAdWidth = width;
            mImageAdHeight = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            mTTVideoOption = videoOption;
            return this;
        }

        public Builder setUserID(String userID) {
            mUserID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) {
            mAdmobNativeAdOptions = options;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            mAdStyleType = adStyleType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
