// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {
    public static class Builder {
        public Builder setGDTExtraOption(int option) { return this; }

        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) { return this; }

        public BaiduExtraOptions build() {
            return new BaiduExtraOptions();
        }
    }
}
