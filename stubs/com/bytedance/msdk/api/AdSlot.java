// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/** Ad request parameters; only the ad count is kept, for the native loader. */
public class AdSlot {
    private final int mAdCount;

    private AdSlot(int adCount) {
        mAdCount = adCount;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {
        private int mAdCount = 1;

        public Builder setSupportDeepLink(boolean supportDeepLink) { return this; }

        public Builder setBannerSize(int bannerSize) { return this; }

        public Builder setImageAdSize(int width, int height) { return this; }

        public Builder setTTVideoOption(TTVideoOption videoOption) { return this; }

        public Builder setUserID(String userID) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) { return this; }

        public Builder setAdStyleType(int adStyleType) { return this; }

        public Builder setAdCount(int adCount) {
            mAdCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(mAdCount);
        }
    }
}
