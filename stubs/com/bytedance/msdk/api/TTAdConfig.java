// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * SDK init configuration, built with TTAdConfig.Builder. Only the app id can be read back.
 */
public class TTAdConfig {

    private final String mAppId;
    private final String mAppName;
    private final boolean mOpenAdnTest;
    private final boolean mIsPanglePaid;
    private final boolean mOpenDebugLog;
    private final boolean mUsePangleTextureView;
    private final int mPangleTitleBarTheme;
    private final boolean mAllowPangleShowNotify;
    private final boolean mAllowPangleShowPageWhenScreenLock;
    private final int[] mPangleDirectDownloadNetworkType;
    private final String[] mPangleClearTaskReset;
    private final boolean mNeedPangleClearTaskReset;

    private TTAdConfig(Builder builder) {
        mAppId = builder.mAppId;
        mAppName = builder.mAppName;
        mOpenAdnTest = builder.mOpenAdnTest;
        mIsPanglePaid = builder.mIsPanglePaid;
        mOpenDebugLog = builder.mOpenDebugLog;
        mUsePangleTextureView = builder.mUsePangleTextureView;
        mPangleTitleBarTheme = builder.mPangleTitleBarTheme;
        mAllowPangleShowNotify = builder.mAllowPangleShowNotify;
        mAllowPangleShowPageWhenScreenLock = builder.mAllowPangleShowPageWhenScreenLock;
        mPangleDirectDownloadNetworkType = builder.mPangleDirectDownloadNetworkType;
        mPangleClearTaskReset = builder.mPangleClearTaskReset;
        mNeedPangleClearTaskReset = builder.mNeedPangleClearTaskReset;
    }

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private String mAppId;
        private String mAppName;
        private boolean mOpenAdnTest;
        private boolean mIsPanglePaid;
        private boolean mOpenDebugLog;
        private boolean mUsePangleTextureView;
        private int mPangleTitleBarTheme;
        private boolean mAllowPangleShowNotify;
        private boolean mAllowPangleShowPageWhenScreenLock;
        private int[] mPangleDirectDownloadNetworkType = new int[0];
        private String[] mPangleClearTaskReset = new String[0];
        private boolean mNeedPangleClearTaskReset;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder openAdnTest(boolean openAdnTest) {
            mOpenAdnTest = openAdnTest;
            return this;
        }

        public Builder isPanglePaid(boolean isPanglePaid) {
            mIsPanglePaid = isPanglePaid;
            return this;
        }

        public Builder openDebugLog(boolean openDebugLog) {
            mOpenDebugLog = openDebugLog;
            return this;
        }

        public Builder usePangleTextureView(boolean usePangleTextureView) {
            mUsePangleTextureView = usePangleTextureView;
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            mPangleTitleBarTheme = theme;
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            mAllowPangleShowNotify = allow;
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            mAllowPangleShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int... networkTypes) {
            mPangleDirectDownloadNetworkType = networkTypes == null ? new int[0] : networkTypes.clone();
            return this;
        }

        public Builder needPangleClearTaskReset(String... names) {
            mNeedPangleClearTaskReset = true;
            mPangleClearTaskReset = names == null ? new String[0] : names.clone();
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
