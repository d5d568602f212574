// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api.nativeAd;

public class TTViewBinder {
    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder titleId(int titleId) { return this; }

        public Builder decriptionTextId(int decriptionTextId) { return this; }

        public Builder callToActionId(int callToActionId) { return this; }

        public Builder mainImageId(int mainImageId) { return this; }

        public Builder mediaViewIdId(int mediaViewId) { return this; }

        public Builder logoLayoutId(int logoLayoutId) { return this; }

        public TTViewBinder build() {
            return new TTViewBinder();
        }
    }
}
