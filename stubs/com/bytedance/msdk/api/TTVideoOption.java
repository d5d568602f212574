// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * Video ad options, built with TTVideoOption.Builder and handed to AdSlot.Builder.
 */
public class TTVideoOption {

    private final boolean mMuted;
    private final float mAdmobAppVolume;
    private final GDTExtraOption mGDTExtraOption;
    private final BaiduExtraOptions mBaiduExtraOption;

    private TTVideoOption(Builder builder) {
        mMuted = builder.mMuted;
        mAdmobAppVolume = builder.mAdmobAppVolume;
        mGDTExtraOption = builder.mGDTExtraOption;
        mBaiduExtraOption = builder.mBaiduExtraOption;
    }

    public static class Builder {
        private boolean mMuted;
        private float mAdmobAppVolume;
        private GDTExtraOption mGDTExtraOption;
        private BaiduExtraOptions mBaiduExtraOption;

        public Builder setMuted(boolean muted) {
            mMuted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            mAdmobAppVolume = volume;
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption option) {
            mGDTExtraOption = option;
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions option) {
            mBaiduExtraOption = option;
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption(this);
        }
    }
}
