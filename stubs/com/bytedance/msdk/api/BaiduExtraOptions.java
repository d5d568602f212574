// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * Baidu video options, built with BaiduExtraOptions.Builder and handed to TTVideoOption.
 */
public class BaiduExtraOptions {

    private final int mGDTExtraOption;
    private final boolean mCacheVideoOnlyWifi;

    private BaiduExtraOptions(Builder builder) {
        mGDTExtraOption = builder.mGDTExtraOption;
        mCacheVideoOnlyWifi = builder.mCacheVideoOnlyWifi;
    }

    public static class Builder {
        private int mGDTExtraOption;
        private boolean mCacheVideoOnlyWifi;

        public Builder setGDTExtraOption(int option) {
            mGDTExtraOption = option;
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) {
            mCacheVideoOnlyWifi = onlyWifi;
            return this;
        }

        public BaiduExtraOptions build() {
            return new BaiduExtraOptions(this);
        }
    }
}
