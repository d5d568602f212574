// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * GDT (Tencent) video options, built with GDTExtraOption.Builder and handed to TTVideoOption.
 */
public class GDTExtraOption {

    private final boolean mAutoPlayMuted;
    private final boolean mDetailPageMuted;
    private final boolean mEnableDetailPage;
    private final boolean mEnableUserControl;
    private final int mMaxVideoDuration;
    private final int mMinVideoDuration;
    private final int mAutoPlayPolicy;

    private GDTExtraOption(Builder builder) {
        mAutoPlayMuted = builder.mAutoPlayMuted;
        mDetailPageMuted = builder.mDetailPageMuted;
        mEnableDetailPage = builder.mEnableDetailPage;
        mEnableUserControl = builder.mEnableUserControl;
        mMaxVideoDuration = builder.mMaxVideoDuration;
        mMinVideoDuration = builder.mMinVideoDuration;
        mAutoPlayPolicy = builder.mAutoPlayPolicy;
    }

    public static class Builder {
        private boolean mAutoPlayMuted;
        private boolean mDetailPageMuted;
        private boolean mEnableDetailPage;
        private boolean mEnableUserControl;
        private int mMaxVideoDuration;
        private int mMinVideoDuration;
        private int mAutoPlayPolicy;

        public Builder setGDTAutoPlayMuted(boolean muted) {
            mAutoPlayMuted = muted;
            return this;
        }

        public Builder setGDTDetailPageMuted(boolean muted) {
            mDetailPageMuted = muted;
            return this;
        }

        public Builder setGDTEnableDetailPage(boolean enable) {
            mEnableDetailPage = enable;
            return this;
        }

        public Builder setGDTEnableUserControl(boolean enable) {
            mEnableUserControl = enable;
            return this;
        }

        public Builder setGDTMaxVideoDuration(int seconds) {
            mMaxVideoDuration = seconds;
            return this;
        }

        public Builder setGDTMinVideoDuration(int seconds) {
            mMinVideoDuration = seconds;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            mAutoPlayPolicy = policy;
            return this;
        }

        public GDTExtraOption build() {
            return new GDTExtraOption(this);
        }
    }
}
