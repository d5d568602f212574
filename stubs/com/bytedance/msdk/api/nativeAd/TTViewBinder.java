// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.nativeAd;

/**
 * View ids of a native ad layout, handed to TTNativeAd.registerView. Built with
 * TTViewBinder.Builder; ids that are not set stay 0.
 */
public class TTViewBinder {

    public final int layoutId;
    public final int titleId;
    public final int decriptionTextId;
    public final int callToActionId;
    public final int mainImageId;
    public final int mediaViewId;
    public final int logoLayoutId;

    private TTViewBinder(Builder builder) {
        layoutId = builder.mLayoutId;
        titleId = builder.mTitleId;
        decriptionTextId = builder.mDecriptionTextId;
        callToActionId = builder.mCallToActionId;
        mainImageId = builder.mMainImageId;
        mediaViewId = builder.mMediaViewId;
        logoLayoutId = builder.mLogoLayoutId;
    }

    public static class Builder {
        private final int mLayoutId;
        private int mTitleId;
        private int mDecriptionTextId;
        private int mCallToActionId;
        private int mMainImageId;
        private int mMediaViewId;
        private int mLogoLayoutId;

        public Builder(int layoutId) {
            mLayoutId = layoutId;
        }

        public Builder titleId(int titleId) {
            mTitleId = titleId;
            return this;
        }

        public Builder decriptionTextId(int decriptionTextId) {
            mDecriptionTextId = decriptionTextId;
            return this;
        }

        public Builder callToActionId(int callToActionId) {
            mCallToActionId = callToActionId;
            return this;
        }

        public Builder mainImageId(int mainImageId) {
            mMainImageId = mainImageId;
            return this;
        }

        public Builder mediaViewIdId(int mediaViewId) {
            mMediaViewId = mediaViewId;
            return this;
        }

        public Builder logoLayoutId(int logoLayoutId) {
            mLogoLayoutId = logoLayoutId;
            return this;
        }

        public TTViewBinder build() {
            return new TTViewBinder(this);
        }
    }
}
