package com.ly.child.ads;

import com.garvirex.bridge.IAdsApi;

/**
 * The ad source an ad agent loads: the app id it was registered under.
 */
public class AdSourceParam implements IAdsApi.IContentAdParam {
    /**
     * One app id per ad source, fixed once built.
     */
    private final String mAppId;

    public AdSourceParam(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
