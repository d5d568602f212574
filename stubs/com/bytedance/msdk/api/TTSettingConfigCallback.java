// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

/**
 * Told once the SDK's settings config has loaded; see TTAdsSdk.registerConfigCallback.
 */
public interface TTSettingConfigCallback {
    void configLoad();
}
