// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * Every builder setter in this stub ignores its argument and build() returns an empty config,
 * whereas GroMore's builder keeps these settings for SDK initialization.
 */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder openAdnTest(boolean openAdnTest) { return this; }

        public Builder isPanglePaid(boolean isPanglePaid) { return this; }

        public Builder openDebugLog(boolean openDebugLog) { return this; }

        public Builder usePangleTextureView(boolean usePangleTextureView) { return this; }

        public Builder setPangleTitleBarTheme(int theme) { return this; }

        public Builder allowPangleShowNotify(boolean allow) { return this; }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder setPangleDirectDownloadNetworkType(int... networkTypes) { return this; }

        public Builder needPangleClearTaskReset(String... names) { return this; }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
